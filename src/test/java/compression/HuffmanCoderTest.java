/*
 * Checks HuffmanCoder built from a probability array indexed by char: its alphabet, its code
 * lengths, that codes are prefix-free, round trips for String and char[], and the errors for bad
 * input.
 */
package compression;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class HuffmanCoderTest {

	private static HuffmanCoder abc() {
		// Every other index stays zero and drops out of the alphabet, which comes back as "abc".
		double[] p = new double[128];
		p['a'] = 0.5;
		p['b'] = 0.25;
		p['c'] = 0.25;
		return new HuffmanCoder(p);
	}

	@Test
	void codesArePrefixFreeAndRoundTrip() {
		HuffmanCoder coder = abc();
		assertEquals("abc", new String(coder.getAlphabet()));
		String a = coder.encode('a'), b = coder.encode('b'), c = coder.encode('c');
		// For probabilities 1/2, 1/4 and 1/4 the code lengths are 1, 2 and 2, that is -log2 of
		// each probability.
		assertEquals(1, a.length());
		assertEquals(2, b.length());
		assertEquals(2, c.length());
		// No code may start with another, so a bit stream decodes without separators.
		assertFalse(b.startsWith(a) || c.startsWith(a) || b.equals(c));

		String text = "abacabcca";
		assertEquals(text, coder.decode(coder.encode(text)));
		assertArrayEquals(text.toCharArray(), coder.decode(coder.encode(text.toCharArray())));
	}

	@Test
	void refusesBadAlphabetsCodesAndSymbols() {
		double[] one = new double[128];
		one['a'] = 1.0;
		// A one-symbol alphabet is refused with an Error.
		assertThrows(Error.class, () -> new HuffmanCoder(one));

		HuffmanCoder coder = abc();
		// The digit 2 is not a code symbol, so decoding fails.
		assertThrows(Error.class, () -> coder.decode("012"));
		String b = coder.encode('b');
		// b's first symbol alone differs from a's code, so it stops part-way through a code and
		// must fail.
		assertThrows(Error.class, () -> coder.decode(b.substring(0, 1)));
		// A symbol outside the alphabet gives an IllegalArgumentException, not an Error.
		assertThrows(IllegalArgumentException.class, () -> coder.encode('z'));
	}

	@Test
	void printableCharKeepsLettersAndDigits() {
		assertEquals('x', HuffmanCoder.printableChar('x'));
		assertEquals('7', HuffmanCoder.printableChar('7'));
		assertEquals('\u00e9', HuffmanCoder.printableChar('\u00e9'));
		// A tab is shown as a space.
		assertEquals(' ', HuffmanCoder.printableChar('\t'));
	}
}
