/*
 * Handles the message exchange for mating; it only accepts messages whose content is "Reproduce".
 * On a PROPOSE the receiver accepts if it has enough energy, paying its reproduction cost at once,
 * or else rejects. On an ACCEPT_PROPOSAL the original proposer asks MapManager to create an
 * offspring of its own type. It pays its cost only if that creation succeeds and it still has
 * enough energy. A REJECT_PROPOSAL is only logged.
 */
package behaviours;

import agents.LivingAgent;

import jade.core.behaviours.CyclicBehaviour;
import jade.lang.acl.ACLMessage;
import jade.lang.acl.MessageTemplate;

import managers.MapManager;

public class AnimalReproductionBehaviour extends CyclicBehaviour {	
	public AnimalReproductionBehaviour(LivingAgent a) {
		super(a);
	}
	
	@Override
	public void action() {
		// In JADE, block() only takes effect after action returns, so the receive below still runs
		// now. It returns null when nothing matches, and the behaviour resumes when a new message
		// arrives.
		block();
		ACLMessage msg = myAgent.receive(
				MessageTemplate.and(
						MessageTemplate.MatchContent("Reproduce"),
						MessageTemplate.or(
								MessageTemplate.or(
										MessageTemplate.MatchPerformative(ACLMessage.ACCEPT_PROPOSAL), 
										MessageTemplate.MatchPerformative(ACLMessage.REJECT_PROPOSAL)
								), 
								MessageTemplate.MatchPerformative(ACLMessage.PROPOSE)
						)
				)
		);
		if(msg != null) {
			LivingAgent myLivingAgent = ((LivingAgent)myAgent);
			ACLMessage reply = msg.createReply();
			// The content is copied so the reply matches the "Reproduce" filter in the other
			// agent's copy of this behaviour.
			reply.setContent(msg.getContent());
			switch(msg.getPerformative()) {
				case ACLMessage.PROPOSE: {					
					if(myLivingAgent.enoughEnergyToReproduce()) {						
						reply.setPerformative(ACLMessage.ACCEPT_PROPOSAL);
						System.out.println(myAgent.getLocalName() + ": Pareces un buen partido, adelante.");
						myLivingAgent.removeReproductionEnergy();
					}
					else {
						reply.setPerformative(ACLMessage.REJECT_PROPOSAL);
						System.out.println(myAgent.getLocalName() + ": Estoy muy hambrieto/a para eso!");
					}
					myLivingAgent.send(reply);
					break;
				}
				case ACLMessage.ACCEPT_PROPOSAL: {					
					// The createLivingAgent check is short-circuited, so no offspring is attempted
					// when energy has fallen below the threshold since proposing.
					if(myLivingAgent.enoughEnergyToReproduce() && MapManager.createLivingAgent(myLivingAgent.getType(), myLivingAgent)) {
						myLivingAgent.removeReproductionEnergy();
						System.out.println(myAgent.getLocalName() + ": un nuevo cachorro ha nacido");
					}					
					break;
				}
				case ACLMessage.REJECT_PROPOSAL: {
					System.out.println(myAgent.getLocalName() + ": Tu te lo pierdes. Tal vez en otro momento");
					break;
				}
			}			
		}
	}
}
