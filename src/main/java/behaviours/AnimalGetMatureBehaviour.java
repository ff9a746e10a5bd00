/*
 * A one-time timer that makes an agent adult and refreshes its map colour when it fires.
 */
package behaviours;

import agents.LivingAgent;

import enums.Phases;

import jade.core.behaviours.WakerBehaviour;

import java.util.Random;

import managers.MapManager;

public class AnimalGetMatureBehaviour extends WakerBehaviour {

	public AnimalGetMatureBehaviour(LivingAgent a) {
		// The delay is 5000 × (0.5 + [0,1)), which is 2500 to 7499 ms.
		super(a, (int) (5000*(0.5+new Random().nextFloat())));
	}
	
	public void onWake() {
		((LivingAgent)myAgent).setPhase(Phases.ADULT);
		MapManager.updateColor((LivingAgent)myAgent);
	}
}
