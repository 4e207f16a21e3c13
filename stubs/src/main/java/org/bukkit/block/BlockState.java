// Stand-in for the Bukkit server API: what a block is, here a plain block.
package org.bukkit.block;

public class BlockState {
}
