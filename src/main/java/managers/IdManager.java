/*
 * Hands out separate ascending ids for plants, herbivores and carnivores; each synchronized getter
 * increments first, so numbering starts at 1.
 */
package managers;

public class IdManager {

	private static int plantID = 0;
	private static int herbivoreID = 0;
	private static int carnivoreID = 0;

	public static synchronized int getPlantId() {
		plantID++;
		return plantID;
	}

	public static synchronized int getHerbivoreId() {
		herbivoreID++;
		return herbivoreID;
	}

	public static synchronized int getCarnivoreId() {
		carnivoreID++;
		return carnivoreID;
	}

	
}
