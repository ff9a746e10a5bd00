/*
 * Logs the plant's maturity when started, then after a random 50000 to just under 150000 ms marks
 * it DEAD, recolours it on the map and logs a farewell as the behaviour ends.
 */
package behaviours;

import agents.LivingAgent;

import enums.Phases;

import jade.core.behaviours.WakerBehaviour;

import java.util.Random;

import managers.MapManager;

public class PlantGetOldBehaviour extends WakerBehaviour{
	public PlantGetOldBehaviour(LivingAgent a) {
		super(a, (int) (100000.0f * (0.5f + new Random().nextFloat())));
	}
	
	@Override
	public void onStart() {
		System.out.println(myAgent.getLocalName() + ": Ya he madurado");
	}
	
	@Override
	public void onWake() {
		((LivingAgent) myAgent).setPhase(Phases.DEAD);
		MapManager.updateColor((LivingAgent) myAgent);
	}
	
	@Override
	public int onEnd() {
		System.out.println(myAgent.getLocalName() + ": Es hora de unirme a la tierra...");
		return 0;
	}
}
