package naming;

/**
 * Generates keys for input strings.
 */
public interface KeyGenerator {

	/**
	 * Maps an image URI to a key; implementations define the format.
	 */
	String generate(String imageUri);
}
