package unnamed;

/**
 * One step of BitsliceState's block cipher, run over the state words it holds.
 */
interface BlockTransform {
	void transform(byte[] input, byte[] output);
}
