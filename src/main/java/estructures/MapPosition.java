/*
 * A mutable grid cell given by integer x and y coordinates, read and changed through getters and
 * setters.
 */
package estructures;

public class MapPosition {
	private int x;
	private int y;

	public MapPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
}
