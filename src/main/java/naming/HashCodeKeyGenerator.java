package naming;

/**
 * Generates keys for file names using {@link String#hashCode()}.
 */
public class HashCodeKeyGenerator implements KeyGenerator {

	@Override
	public String generate(String imageUri) {
		// Decimal 32-bit hash that may start with '-'; different URIs can share a key.
		return String.valueOf(imageUri.hashCode());
	}

}
