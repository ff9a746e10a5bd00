/*
 * Fires once after a random 1250 to just under 3750 ms, marking the plant ADULT and refreshing its
 * map colour.
 */
package behaviours;

import agents.LivingAgent;

import enums.Phases;

import jade.core.behaviours.WakerBehaviour;

import java.util.Random;

import managers.MapManager;

public class PlantGetMatureBehaviour extends WakerBehaviour{
	public PlantGetMatureBehaviour(LivingAgent a) {
		super(a, (int) (2500.0f * (0.5f + new Random().nextFloat())));
	}
	
	@Override
	public void onWake() {
		((LivingAgent) myAgent).setPhase(Phases.ADULT);
		MapManager.updateColor((LivingAgent) myAgent);
	}
}
