/*
 * On each INFORM message with content "Spring", creates new plants parented by this one while its
 * energy allows, spending reproduction energy per plant and logging the count.
 */
package behaviours;

import agents.LivingAgent;

import enums.Types;

import jade.core.behaviours.CyclicBehaviour;
import jade.lang.acl.ACLMessage;
import jade.lang.acl.MessageTemplate;

import managers.MapManager;

public class PlantReproductingBehaviour extends CyclicBehaviour{
	public PlantReproductingBehaviour(LivingAgent a) {
		super(a);
	}
	
	@Override
	public void action() {
		// block() takes effect only after action returns, so the receive below still runs first.
		block();
		
		MessageTemplate mt = MessageTemplate.and(
			MessageTemplate.MatchPerformative(ACLMessage.INFORM), 
			MessageTemplate.MatchContent("Spring")
		);
		
		ACLMessage msg = myAgent.receive(mt);
		
		if(msg != null) {
			int newPlants = 0;
			// Ends when energy runs short or at the first creation MapManager reports as failed; a
			// failure spends no energy.
			while(((LivingAgent) myAgent).enoughEnergyToReproduce()) {
				boolean planted = MapManager.createLivingAgent(Types.PLANT, ((LivingAgent) myAgent));
				if(planted) {
					((LivingAgent) myAgent).removeReproductionEnergy();
					newPlants ++;
				} else break;
			}
			
			if(newPlants > 0)
				System.out.println(myAgent.getLocalName() + ": " + newPlants + " nueva(s) plantas(s) ha(n) surgido");
		}
	}
}
