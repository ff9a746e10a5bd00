/*
 * Kinds of living agent that MapManager.createLivingAgent is asked to create.
 */
package enums;

public enum Types {
	PLANT,
	HERBIVORE,
	CARNIVORE;
}
