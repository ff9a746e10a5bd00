/*
 * Runs once and uses blockingReceive, which suspends the agent's whole thread. No other behaviour
 * of that agent runs until an INFORM with content "Start" arrives.
 */
package behaviours;

import jade.core.Agent;
import jade.core.behaviours.OneShotBehaviour;
import jade.lang.acl.ACLMessage;
import jade.lang.acl.MessageTemplate;

public class BlockBehaviour extends OneShotBehaviour {

	public BlockBehaviour(Agent a) {
		super(a);
	}
	
	public void action() {
		ACLMessage msg = myAgent.blockingReceive(
				MessageTemplate.and(
						MessageTemplate.MatchPerformative(ACLMessage.INFORM), 
						MessageTemplate.MatchContent("Start")
				)
		);
		if(msg != null) {
			System.out.println(myAgent.getLocalName() + ": Inicio de la simulacion");
		}		
	}
}
