/*
 * A one-time timer started once the animal is adult. When it fires, the animal is marked DEAD and
 * recoloured; ending it ends the enclosing parallel group.
 */
package behaviours;

import agents.LivingAgent;

import enums.Phases;

import jade.core.behaviours.WakerBehaviour;

import java.util.Random;

import managers.MapManager;

public class AnimalGetOldBehaviour extends WakerBehaviour {
	public AnimalGetOldBehaviour(LivingAgent a) {
		// The delay is 150000 × (0.5 + [0,1)), which is 75000 to 224999 ms.
		super(a, (int) (150000*(0.5+new Random().nextFloat())));
	}

	public void onStart() {
		System.out.println(myAgent.getLocalName() + ": Ya soy adulto...");
	}

	public void onWake() {
		((LivingAgent)myAgent).setPhase(Phases.DEAD);
		MapManager.updateColor((LivingAgent)myAgent);
	}
	
	public int onEnd() {
		System.out.println(myAgent.getLocalName() + ": Mi hora ha llegado...");
		return 0;
	}
}
