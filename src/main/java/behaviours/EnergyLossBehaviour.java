/*
 * Drains one unit of energy per action, then sleeps one second. The sleep holds the agent's
 * thread, so its other behaviours wait meanwhile. Once energy is below zero the agent is marked
 * DEAD and the behaviour finishes. For example, a starting energy of 100 ends after 101 actions.
 */
package behaviours;

import agents.LivingAgent;

import enums.Phases;

import jade.core.behaviours.SimpleBehaviour;

import managers.MapManager;

public class EnergyLossBehaviour extends SimpleBehaviour {
	private boolean dead = false;	

	public EnergyLossBehaviour(LivingAgent a) {
		super(a);
	}

	@Override
	public void action() {		
		LivingAgent myLivingAgent = ((LivingAgent)myAgent);
		myLivingAgent.removeEnergy(1);		
		if(myLivingAgent.getEnergy() < 0) {			
			myLivingAgent.setPhase(Phases.DEAD);
			MapManager.updateColor(myLivingAgent);
			dead = true;
		}
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}	

	@Override
	public int onEnd() {
		System.out.println(myAgent.getLocalName() + ": He muerto de hambre!!");
		return super.onEnd();
	}

	@Override
	public boolean done() {
		return dead;
	}
}
