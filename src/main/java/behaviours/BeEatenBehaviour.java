/*
 * Waits for an INFORM with content "Eaten". When one arrives it marks the agent DEAD, updates its
 * colour and reports done. Being done ends the enclosing WHEN_ANY group, which leads into
 * DeadBehaviour.
 */
package behaviours;

import agents.LivingAgent;

import enums.Phases;

import jade.core.behaviours.SimpleBehaviour;
import jade.lang.acl.ACLMessage;
import jade.lang.acl.MessageTemplate;

import managers.MapManager;

public class BeEatenBehaviour extends SimpleBehaviour {
	private boolean eaten = false;

	public BeEatenBehaviour(LivingAgent a) {
		super(a);		
	}

	public void action() {
		// block() suspends the behaviour only after this action returns; the receive still runs
		// now and yields null until a matching message exists.
		block();
		ACLMessage msg = myAgent.receive(
				MessageTemplate.and(
						MessageTemplate.MatchPerformative(ACLMessage.INFORM), 
						MessageTemplate.MatchContent("Eaten")
				)
		);
		if(msg != null) {
			((LivingAgent)myAgent).setPhase(Phases.DEAD);
			MapManager.updateColor((LivingAgent)myAgent);
			System.out.println(myAgent.getLocalName() + ": Me han comido!!");			
			eaten = true;
		}
	}

	public boolean done() {
		return eaten;
	}
}
