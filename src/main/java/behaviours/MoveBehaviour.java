/*
 * Drives an animal's movement on a 200 ms tick. On each tick it picks a random food target in
 * sight if it has none: herbivores look for young or adult plants, carnivores for young or adult
 * herbivores. It also picks a random adult partner of its own type, but only when it is adult
 * itself. Mating takes priority when the animal is adult with enough energy: it steps toward the
 * partner, or sends a PROPOSE once adjacent. Otherwise it chases live food and eats it when
 * adjacent. With neither goal it takes a random step of distance one. Partner replies go to
 * AnimalReproductionBehaviour; the "Eaten" notice goes to the prey's BeEatenBehaviour.
 */
package behaviours;

import agents.LivingAgent;

import enums.Phases;
import enums.Types;

import estructures.MapPosition;

import jade.core.behaviours.TickerBehaviour;
import jade.lang.acl.ACLMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import managers.MapManager;

public class MoveBehaviour extends TickerBehaviour {	
	/**
	 * The target with whom we intend to reproduce
	 */
	private LivingAgent partner;
	 /**
	  * The target we intend to eat
	  */
	private LivingAgent food;
	
	public MoveBehaviour(LivingAgent a) {
		super(a, 200);
	}
	
	@Override
	protected void onTick() {
		// The candidate lists are rebuilt on every tick; only the chosen targets persist in the
		// fields.
		List<LivingAgent> foodTargets = new ArrayList<LivingAgent>();
		List<LivingAgent> partnerTargets = new ArrayList<LivingAgent>();
		LivingAgent myLivingAgent = ((LivingAgent)myAgent);
		
		if(food == null) {
			// Any other type gets no food candidates, so its food target stays null.
			switch(myLivingAgent.getType()) {
			case HERBIVORE: {				
				foodTargets.addAll(MapManager.getNearbyAgents(Types.PLANT, Phases.YOUNG, myLivingAgent.getMapPosition(), myLivingAgent.getWatchingDistance()));
				foodTargets.addAll(MapManager.getNearbyAgents(Types.PLANT, Phases.ADULT, myLivingAgent.getMapPosition(), myLivingAgent.getWatchingDistance()));
				break;
			}
			case CARNIVORE: {
				foodTargets.addAll(MapManager.getNearbyAgents(Types.HERBIVORE, Phases.YOUNG, myLivingAgent.getMapPosition(), myLivingAgent.getWatchingDistance()));
				foodTargets.addAll(MapManager.getNearbyAgents(Types.HERBIVORE, Phases.ADULT, myLivingAgent.getMapPosition(), myLivingAgent.getWatchingDistance()));
				break;
			}
			default: {				
				break;
			}
			}			
			
			
			if(foodTargets.isEmpty()) {
				food = null;
			}
			else {				
				if(food == null) {
					// The index is (int)(f × size) with f in [0,1), which always falls in 0 to
					// size−1; for example, size 3 and f 0.7 give index 2.
					int foodIndex = (int) (new Random().nextFloat() * foodTargets.size());
					food = foodTargets.get(foodIndex);
				}				 
			}
		}
		if(partner == null) {
			switch(myLivingAgent.getType()) {
			case HERBIVORE: {				
				partnerTargets.addAll(MapManager.getNearbyAgents(Types.HERBIVORE, Phases.ADULT, myLivingAgent.getMapPosition(), myLivingAgent.getWatchingDistance()));
				break;
			}
			case CARNIVORE: {				
				partnerTargets.addAll(MapManager.getNearbyAgents(Types.CARNIVORE, Phases.ADULT, myLivingAgent.getMapPosition(), myLivingAgent.getWatchingDistance()));
				break;
			}
			default: {				
				break;
			}
			}
			
			if(partnerTargets.isEmpty()) {
				partner = null;
			}
			else {
				// A young animal still runs the query but never keeps a partner, so it cannot
				// enter the mating branch below.
				if(partner == null && myLivingAgent.getPhase() == Phases.ADULT) {
					int partnerIndex = (int) (new Random().nextFloat() * partnerTargets.size());
					partner = partnerTargets.get(partnerIndex);
				}
			}
		}
		
		if(partner != null && myLivingAgent.getPhase() == Phases.ADULT && myLivingAgent.enoughEnergyToReproduce()) {
			if(MapManager.isAdyacent(partner.getMapPosition(), myLivingAgent.getMapPosition())) {
				// ¡Viva el amor!
				requestReproduction();
			}
			else {
				MapPosition pos = MapManager.getCloserFreeAdyacentPosition(myLivingAgent.getMapPosition(), partner.getMapPosition());
				if(pos != null) {
					MapManager.moveInMap(myLivingAgent, pos);
				}
				else {
					// When no free adjacent cell brings it closer, the partner is dropped and a
					// new one may be chosen next tick.
					partner = null;
				}				
			}
			
			// While pursuing a partner the animal eats only food that is already adjacent; it
			// never moves toward it.
			if(food != null && food.getPhase() != Phases.DEAD) {
				if(MapManager.isAdyacent(food.getMapPosition(), myLivingAgent.getMapPosition())) {
					// ¡Hora de comer!
					eat();
				}				 
			}			
			// Food is cleared whether or not it was eaten, so it is chosen again from scratch next
			// tick.
			food = null;
		}
		else if(food != null && food.getPhase() != Phases.DEAD) {
			// Chasing food drops any partner that could not be pursued this tick.
			partner = null;
			if(MapManager.isAdyacent(food.getMapPosition(), myLivingAgent.getMapPosition())) {
				// ¡Hora de comer!
				eat();				
			}
			else {
				MapPosition pos = MapManager.getCloserFreeAdyacentPosition(myLivingAgent.getMapPosition(), food.getMapPosition());
				if(pos != null) {
					MapManager.moveInMap(myLivingAgent, pos);
				}
				else {
					food = null;
				}				
			}			
		}
		else {
			partner = null;			
			food = null;
			// If no free cell lies within distance one, the animal stays put.
			MapPosition pos = MapManager.getRandomNearbyFreePosition(myLivingAgent.getMapPosition(), 1);
			if(pos != null) {
				MapManager.moveInMap(myLivingAgent, pos);
			}
		}
	}

	private void eat() {
		LivingAgent myLivingAgent = ((LivingAgent)myAgent);
		ACLMessage msg = new ACLMessage(ACLMessage.INFORM);
		msg.setContent("Eaten");
		msg.addReceiver(food.getAID());
		myLivingAgent.send(msg);
		// The eater gains its own eatingEnergy, not the prey's, as soon as the notice is sent. A
		// herbivore gains 200, capped at its maxEnergy of 400.
		myLivingAgent.addEatingEnergy();
		System.out.println(myAgent.getLocalName() + ": Pareces apetitoso " + food.getLocalName() + ". Creo que voy a comerte");
		food = null;
	}
	
	private void requestReproduction() {
		LivingAgent myLivingAgent = ((LivingAgent)myAgent);
		ACLMessage msg = new ACLMessage(ACLMessage.PROPOSE);
		msg.setContent("Reproduce");
		msg.addReceiver(partner.getAID());
		myLivingAgent.send(msg);
		System.out.println(myAgent.getLocalName() + ": \u00bfQuieres pasar un buen rato " + partner.getLocalName() + "?");
		// Clearing the partner means a new PROPOSE needs a fresh selection. The proposer pays its
		// reproduction cost only when an ACCEPT_PROPOSAL is handled.
		partner = null;
	}
}
