// Stand-in for the Bukkit server API: a block, holding its state.
package org.bukkit.block;

public class Block {

	private BlockState state = new BlockState();

	/**
	 * Gives the stored state itself, not a snapshot as Bukkit does.
	 */
	public BlockState getState() {
		return state;
	}

	public void setState(BlockState state) {
		this.state = state;
	}

}
