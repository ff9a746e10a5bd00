package agents;

import behaviours.BeEatenBehaviour;
import behaviours.DeadBehaviour;
import behaviours.EnergyLossBehaviour;
import behaviours.PlantGetFoodBehaviour;
import behaviours.PlantGetMatureBehaviour;
import behaviours.PlantGetOldBehaviour;
import behaviours.PlantReproductingBehaviour;

import enums.Phases;
import enums.Types;

import jade.core.behaviours.ParallelBehaviour;
import jade.core.behaviours.SequentialBehaviour;

import java.util.Random;

public class PlantAgent extends LivingAgent {
	public PlantAgent() {
		super();
		type = Types.PLANT;
		phase = Phases.YOUNG;
		watchingDistance = 6;
		borningDistance = 3;
		reproductionEnergy = 100;
		// Starting energy falls in 75..224, against a reproduction cost of 100 and a cap of 300.
		energy = 75 + (int) (150 * new Random().nextFloat());
		eatingEnergy = 40;
		maxEnergy = 300;
	}
	
	@Override
	protected void setup() {
		super.setup();
		// Under WHEN_ANY this adult group ends as soon as any child finishes.
		ParallelBehaviour par = new ParallelBehaviour(this, ParallelBehaviour.WHEN_ANY);
		// Se puede morir de viejo
		par.addSubBehaviour(new PlantGetOldBehaviour(this));
		// Podemos reproducirnos
		par.addSubBehaviour(new PlantReproductingBehaviour(this));
		// Cuando llega la adolescencia
		SequentialBehaviour seq = new SequentialBehaviour(this);
		seq.addSubBehaviour(new PlantGetMatureBehaviour(this));
		// Los dos procesos de la etapa adulta
		seq.addSubBehaviour(par);
		// La etapa de maduracion y las acciones de la juventud
		par = new ParallelBehaviour(this, ParallelBehaviour.WHEN_ANY);
		// Old age, starvation or being eaten each end this group under WHEN_ANY and lead on to
		// DeadBehaviour.
		par.addSubBehaviour(seq);
		par.addSubBehaviour(new EnergyLossBehaviour(this));
		par.addSubBehaviour(new PlantGetFoodBehaviour(this));
		par.addSubBehaviour(new BeEatenBehaviour(this));
		// Cuando todo termina
		seq = new SequentialBehaviour(this);
		seq.addSubBehaviour(par);
		// Y por ultimo, las acciones de la vejez
		seq.addSubBehaviour(new DeadBehaviour(this));
		// Only this outer sequence is added to the agent.
		addBehaviour(seq);
	}
}
