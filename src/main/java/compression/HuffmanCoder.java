package compression;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.PriorityQueue;
import java.util.Stack;

/**
 * This class provides an implementation of Huffman coding.
 * The coder is represented internally by a tree, branching on binary values (`0' and `1').
 * The code bits of a leaf node are the string of encoding bits (`0' and `1') 
 * that appears when following the path from the root to the leaf.
 * By convention, all internal nodes branch to the left and right.
 * The bit settings are `0' and `1', respectively.
 * <p>
 * Node objects are sortable in order of nondecreasing probability,
 * where <code>compareTo()</code> returns the sign of the probability difference
 * as given by <code>Math.signum(double d)</code>.
 * For example, node x would be ahead of (non-terminal) node y if 
 * x.probability < y.probability.
 */
 
public class HuffmanCoder {

	private static final char UNPRINTABLE_CHAR = ' ';
	private final TreeNode huffmanTreeRoot;

	/**
	 * Leaves in increasing symbol index; findNode and getAlphabet search this list, not the tree.
	 */
	private final List<TreeNode> huffmanTreeLeaves = new ArrayList<>();

	/************************************************************************
	 * Data structure for the Huffman tree nodes.
	 * A node is either a leaf or an internal node.
	 * A leaf has no children but each internal node has exactly two children.
	 ***********************************************************************/
	private class TreeNode implements Comparable<TreeNode> {
		private final double probability;
	   	private final char symbol;
	   	private final TreeNode left, right;       
	   	private char[] code;

	   	protected TreeNode(double probability, char symbol) {
	   		this.probability = probability;
	   		this.symbol = symbol;
	   		left = null; right = null;
	   	}

	   	protected TreeNode(TreeNode left, TreeNode right) {
	   		probability = left.probability + right.probability;
	   		this.left = left;
	   		this.right = right;
	   		symbol = 0;
	   	}

		public int compareTo(TreeNode that) {
			// Equal probabilities compare as 0, so the heap alone decides which of them merges
			// first and which code each gets.
			return (int) Math.signum(this.probability - that.probability);
		}

		protected boolean isLeaf() {
			if (left == null && right == null) return true;
			return false;
		}
		
		protected double getProbability() {
			return probability;
		}

		protected char getSymbol() {
			return symbol;
		}

		protected String getCode() {
			return new String(code);
		}

		public void setCode(char[] code) {
			this.code = code;
		}
	}
	 

	/**
	 * Constructor for building the Huffman tree.
	 *
	 * @param p array of probabilities of the symbols
	 */
	public HuffmanCoder(double[] p) {
		huffmanTreeRoot = buildTheTree(p);

	}
	
	private TreeNode buildTheTree(double[] p) {
		/*
		 * Create a heap from the array of probabilities,
		 * which thus will contain all leaves of the tree.
		 * Skip all entries without a positive probability; these are by definition unreachable symbols.
		 */
		for (int z = 0; z < p.length; z++) {
			double pz = p[z];
			// Also skips NaN, since every comparison with NaN is false.
			if (!(pz > 0.0)) continue;
			// The symbol is the array index: p[65] is the probability of 'A'.
			huffmanTreeLeaves.add(new TreeNode(pz, (char) z));
		}
		// A lone leaf would be the root with an empty code, and decode could then never advance
		// through its input.
		if (huffmanTreeLeaves.size() < 2) {
			throw new Error("Huffman encoding requires at least 2 different symbols.");
		}
		PriorityQueue<TreeNode> treeNodes = new PriorityQueue<>(huffmanTreeLeaves);

		/* 	
		 * Construct the Huffman tree by progressively building more 
		 * inner nodes from the leaf nodes.
		 */
		while (treeNodes.size() > 1) {
			TreeNode a = treeNodes.remove();
			TreeNode b = treeNodes.remove();
			treeNodes.add(new TreeNode(a, b));
		}
		
		TreeNode root = treeNodes.remove();

		// Codes are root-to-leaf paths, so they can only be assigned once the tree is complete.
		assignCodes(root, null);
		return root;
	}
	
	/**
	 * Create and assign Huffman codes for the symbols corresponding to the leaves of the tree.
	 * 
	 * @param codeChars container containing the bits so far, or null if not initialized [binary code]
	 */
	private void assignCodes(TreeNode node, Stack<Character> codeChars) {
		if (codeChars == null) {
			codeChars = new Stack<Character>();
		}
		
		if (node.isLeaf()) {
			// Stack iterates from bottom to top, so the copy reads from root to leaf.
			char[] code = new char[codeChars.size()];
			int i = 0;
			for (Character codeBit: codeChars) {
				code[i] = codeBit;
				i++;
			}				
			node.setCode(code);
			return;
		}

		// Add code bits as new nodes are visited recursively
		if (node.left != null) {
			codeChars.push('0');
			assignCodes(node.left, codeChars);
			// Popping restores the prefix before the right branch is taken.
			codeChars.pop();
		}
	    
		if (node.right != null) {
			codeChars.push('1');
			assignCodes(node.right, codeChars);
			codeChars.pop();
		}
	}
	  
	public char[] getAlphabet() {
		char[] Z = new char[huffmanTreeLeaves.size()];
		int i = 0;
		for (TreeNode node: huffmanTreeLeaves) {
			Z[i] = node.getSymbol();
			i++;
		}
		return Z;
	}

	/**
	 * @param z symbol
	 * @return Huffman code string corresponding to symbol z [binary code]
	 */
	public String encode(char z) {
		// Linear scan; a symbol outside the alphabet throws IllegalArgumentException.
		TreeNode node = findNode(z); 
		return node.getCode();
	}

	/**
	 * @param text string to be encoded
	 * @return Huffman code corresponding to parameter text [binary code]
	 */
	public String encode(String text) {
        return new String(encode(text.toCharArray()));
	}

	/**
	 * @param text input text to be encoded
	 * @return Huffman code array corresponding to parameter text [binary code]
	 */
	public char[] encode(char[] text) {
		StringBuilder sb = new StringBuilder();
				
		for (char z: text) {
			String symbolCode = encode(z);
			if (symbolCode != null) {
				sb.append(symbolCode);
			}
		}

		char[] chars = new char[sb.length()];
		sb.getChars(0, chars.length, chars, 0);
		return chars;
	}
	
	
	/**
	 * @param code string to be decoded [binary code]
	 * @return text (decoded message)
	 */
	public String decode(String code) {
        return new String(decode(code.toCharArray()));
	}

	/**
	 * @param huffCode array to be decoded [binary code]
	 * @return text (decoded message)
	 */
	public char[] decode(char[] huffCode) {
		StringBuilder decoded = new StringBuilder();

		int nextPos = 0;
		/* The outer loop picks up positions to be decoded, 
		 * but this index can be accessed (via nextPos) in the inner loop as well.
		 */
		while (nextPos < huffCode.length) {
			TreeNode node = huffmanTreeRoot; // select the root to start the decoding process
			// Follow the code bits down the tree until a leaf is reached, if possible
			while (!node.isLeaf() && nextPos < huffCode.length) {
				switch (huffCode[nextPos]) {
					case '0': node = node.left; break; 
					case '1': node = node.right; break; 
					default: throw new Error("Illegal code character in Huffman code (only 0/1 allowed): " + huffCode[nextPos]);
				}
				nextPos++;	
			}
			// Input ending partway down a path, such as a final '1' that reaches an inner node, is
			// rejected rather than dropped.
			if (!node.isLeaf()) throw new Error("Huffman code is obstructed or incomplete");
			// Empty input gives an empty result.
			decoded.append(node.symbol);
		} 
		
		char[] chars = new char[decoded.length()];
		decoded.getChars(0, chars.length, chars, 0);
 		
		return chars;
	}

	
	private TreeNode findNode(char z) {
		for (TreeNode node: huffmanTreeLeaves) {
			if (z == node.symbol) return node;
		}
		throw new IllegalArgumentException(String.format(Locale.US, "Symbol outside alphabet: %c (HEX: %04x)", z, (int)z));
	}
	

	public double getProbability(char z) {
		TreeNode node = findNode(z); 
		return node.getProbability();
	}

	
	/**
	 * @return The character itself if it can be viewed in typical consoles, 
	 * and otherwise UNPRINTABLE_CHAR (whitespace).
	 */
    public static char printableChar(char c) {
    	// Letters and digits are kept even outside ASCII ('é' stays); other characters outside '
    	// '..'~', such as tab, become a space.
    	if (!Character.isLetterOrDigit(c) && (c < ' ' || c > '~')) {
    		return UNPRINTABLE_CHAR;
    	}
    	else {
    		return c;
    	}
    }
}
