package managers;

public class IdManager {

	private static int plantID = 0;
	private static int herbivoreID = 0;
	private static int carnivoreID = 0;

	public static int getPlantId() {
		plantID++;
		return plantID;
	}

	public static int getHerbivoreId() {
		herbivoreID++;
		return herbivoreID;
	}

	public static int getCarnivoreId() {
		carnivoreID++;
		return carnivoreID;
	}

	
}
