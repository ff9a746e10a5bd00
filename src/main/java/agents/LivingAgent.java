/*
 * Holds the shared state of every plant and animal agent: its type, life phase, map position,
 * distances and energy figures. Behaviours read and change this state through the accessors. On
 * setup the agent takes its position from its first start argument, then registers with MapManager
 * and is placed on the map. On takeDown it is removed from the map again.
 */
package agents;

import enums.Phases;
import enums.Types;

import estructures.MapPosition;

import jade.core.Agent;

import managers.MapManager;

public abstract class LivingAgent extends Agent {
	protected static final long serialVersionUID = 3493143872944535412L;
	
	protected Types type;
	protected Phases phase;
	protected MapPosition position;	
	protected int watchingDistance;
	protected int borningDistance;
	protected int reproductionEnergy;
	protected int eatingEnergy;
	protected int energy;
	protected int maxEnergy;

	public Types getType() {
		return type;
	}

	public void setType(Types type) {
		this.type = type;
	}
	
	public Phases getPhase() {
		return phase;
	}

	public void setPhase(Phases phase) {
		this.phase = phase;
	}
	
	public int getEatingEnergy() {
		return eatingEnergy;
	}		

	public int getMaxEnergy() {
		return maxEnergy;
	}

	public int getReproductionEnergy() {
		return reproductionEnergy;
	}
	
	public int getWatchingDistance() {
		return watchingDistance;
	}	

	public int getBorningDistance() {
		return borningDistance;
	}	

	public int getEnergy() {
		return energy;
	}	
	
	public void addEnergy(int energy) {
		this.energy += energy;
		// Energy is capped at maxEnergy; for example, 580 + 40 with a cap of 600 gives 600.
		if (this.energy > maxEnergy) this.energy = maxEnergy;
	}
	
	public boolean enoughEnergyToReproduce() {
		// The threshold is inclusive: energy equal to reproductionEnergy is enough.
		if (energy >= reproductionEnergy) return true;
		else return false;
	}
	
	public void addEatingEnergy() {
		addEnergy(eatingEnergy);
	}
	
	public void removeReproductionEnergy() {
		removeEnergy(reproductionEnergy);
	}
	
	public void removeEnergy(int energy) {
		// There is no lower bound, so energy can go negative; EnergyLossBehaviour treats below
		// zero as death.
		this.energy -= energy;
	}	
	
	public MapPosition getMapPosition() {
		return position;
	}
	
	@Override
	protected void setup() {
		try {
			// A missing argument array, an empty one or a wrong type throws; it is caught and a
			// random free position is used instead.
			position = (MapPosition) getArguments()[0]; 
		}
		catch (Exception e) {
			e.printStackTrace();
			position = MapManager.getRandomFreePosition();
		}		
		MapManager.initialize(this);
		MapManager.addToMap(this);
	}
	
	protected void takeDown() {
		MapManager.removeFromMap(this);
	}
}
