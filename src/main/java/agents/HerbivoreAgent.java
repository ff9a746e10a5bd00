/*
 * Builds the herbivore's life cycle from JADE behaviours, after the constructor sets its fixed
 * parameters and a random starting energy. The top-level sequence runs a WHEN_ANY parallel group,
 * and then DeadBehaviour. The group holds energy loss, movement, being eaten, and a maturation
 * sequence: a maturity timer, then a parallel group of aging and reproduction. The first of these
 * to finish ends the group and starts the dying steps.
 */
package agents;

import behaviours.AnimalGetMatureBehaviour;
import behaviours.AnimalGetOldBehaviour;
import behaviours.AnimalReproductionBehaviour;
import behaviours.BeEatenBehaviour;
import behaviours.DeadBehaviour;
import behaviours.EnergyLossBehaviour;
import behaviours.MoveBehaviour;

import enums.Phases;
import enums.Types;

import jade.core.behaviours.ParallelBehaviour;
import jade.core.behaviours.SequentialBehaviour;

import java.util.Random;

public class HerbivoreAgent extends LivingAgent {	

	public HerbivoreAgent() {
		type = Types.HERBIVORE;
		phase = Phases.YOUNG;
		watchingDistance = 6;
		borningDistance = 3;
		reproductionEnergy = 50;
		eatingEnergy = 200;
		// nextFloat is in [0,1), so starting energy is 100 to 149; for example, 0.5 gives 125.
		energy = 100 + (int) (50 * new Random().nextFloat());
		maxEnergy = 400;
	}

	@Override
	protected void setup() {
		super.setup();
		// The group only ends when a child finishes. MoveBehaviour ticks forever and reproduction
		// is cyclic, so death comes from starving, being eaten or the aging timer.
		ParallelBehaviour par = new ParallelBehaviour(this, ParallelBehaviour.WHEN_ANY);
		// Se puede morir de viejo
		par.addSubBehaviour(new AnimalGetOldBehaviour(this));
		// Podemos reproducirnos
		par.addSubBehaviour(new AnimalReproductionBehaviour(this));
		// Cuando llega la adolescencia
		SequentialBehaviour seq = new SequentialBehaviour(this);
		seq.addSubBehaviour(new AnimalGetMatureBehaviour(this));
		// Los dos procesos de la etapa adulta
		seq.addSubBehaviour(par);
		// Las acciones de la juventud
		par = new ParallelBehaviour(this, ParallelBehaviour.WHEN_ANY);
		par.addSubBehaviour(new EnergyLossBehaviour(this));
		par.addSubBehaviour(new MoveBehaviour(this));
		par.addSubBehaviour(new BeEatenBehaviour(this));
		// Y la etapa de maduracion
		par.addSubBehaviour(seq);
		// Cuando todo termina
		seq = new SequentialBehaviour(this);
		seq.addSubBehaviour(par);
		seq.addSubBehaviour(new DeadBehaviour(this));
		addBehaviour(seq);
	}	
}
