/*
 * Every ten seconds, prints a spring notice and builds one INFORM with content "Spring". Every
 * plant agent that MapManager returns is added as a receiver before the single send.
 */
package behaviours;

import agents.LivingAgent;

import enums.Types;

import jade.core.Agent;
import jade.core.behaviours.TickerBehaviour;
import jade.lang.acl.ACLMessage;

import java.util.List;

import managers.MapManager;

public class NotifySpringBehaviour extends TickerBehaviour {
	public NotifySpringBehaviour(Agent a) {
		super(a, 10000);
	}	

	@Override
	protected void onTick() {
		System.out.println("YA ES PRIMAVERA!!!");		
		ACLMessage msg = new ACLMessage(ACLMessage.INFORM);
		List<LivingAgent> agents = MapManager.getAllAgents(Types.PLANT, null);
		for (LivingAgent agent : agents) {
			msg.addReceiver(agent.getAID());
		}
		msg.setContent("Spring");
		myAgent.send(msg);
	}
}
