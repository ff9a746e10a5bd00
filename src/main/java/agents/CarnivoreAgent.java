package agents;

import behaviours.AnimalGetMatureBehaviour;
import behaviours.AnimalGetOldBehaviour;
import behaviours.AnimalReproductionBehaviour;
import behaviours.DeadBehaviour;
import behaviours.EnergyLossBehaviour;
import behaviours.MoveBehaviour;

import enums.Phases;
import enums.Types;

import jade.core.behaviours.ParallelBehaviour;
import jade.core.behaviours.SequentialBehaviour;

import java.util.Random;

public class CarnivoreAgent extends LivingAgent {
	public CarnivoreAgent() {
		super();
		type = Types.CARNIVORE;
		phase = Phases.YOUNG;
		watchingDistance = 15;
		borningDistance = 2;
		reproductionEnergy = 150;
		eatingEnergy = 150;
		// Starting energy falls in 50..249, well under the 600 cap.
		energy = 50 + (int) (200 * new Random().nextFloat());
		maxEnergy = 600;
	}
	
	@Override
	protected void setup() {
		super.setup();
		// Under WHEN_ANY this adult group ends when old age fires, because the reproduction child
		// is cyclic and never finishes.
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
		// Las dos acciones de la juventud
		par = new ParallelBehaviour(this, ParallelBehaviour.WHEN_ANY);
		par.addSubBehaviour(new EnergyLossBehaviour(this));
		par.addSubBehaviour(new MoveBehaviour(this));
		// Y la etapa de maduracion
		par.addSubBehaviour(seq);
		// Cuando todo termina
		seq = new SequentialBehaviour(this);
		// The life group ends on starvation or old age, and only then does DeadBehaviour run. With
		// no BeEatenBehaviour, carnivores are never eaten.
		seq.addSubBehaviour(par);
		seq.addSubBehaviour(new DeadBehaviour(this));
		addBehaviour(seq);
	}
}
