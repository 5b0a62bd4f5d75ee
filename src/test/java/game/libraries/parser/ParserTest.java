package game.libraries.parser;

import static org.junit.jupiter.api.Assertions.*;

import game.libraries.general.AbstractExit;
import game.manager.GameDriver;

import java.awt.Component;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ParserTest {
	/** D4: main parses its sample text into the object it prints. */
	@Test
	void mainParsesItsSample() {
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> Parser.main(new String[0]));
		assertEquals("TestClass1:\r\n  String iiiii\r\n  Strength 3.41\r\n  Private ID 3311\r\n"
			+ "  Subclass: TestClass2, number 23\r\n  Subclass2: TestClass2, number 673", Parser.testClass1.toString());
	}

	public static class Item {
		public int a;
		public String b, c;
		int n;

		public void setN(int value) {
			n = value;
		}

		public String toString() {
			return a + "|" + b + "|" + c + "|" + n;
		}
	}

	/** Runs the parser over the text with the class registered under its name in capitals; returns what it stores. */
	private static List<Object> parse(String text, final Class<?> type) {
		final List<Object> stored = new ArrayList<Object>();
		final Parser parser = new Parser(text);
		parser.register(new XML() {
			public String getTag() {
				return type.getSimpleName().toUpperCase();
			}

			public Object getInstance() {
				try {
					return type.getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException e) {
					throw new AssertionError(e);
				}
			}

			public void store(Object object) {
				stored.add(object);
			}
		});
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> parser.run());
		return stored;
	}

	/** L2: registered elements become objects, from attributes quoted or not and from child elements. */
	@Test
	void attributesAndChildElementsFillRegisteredObjects() {
		assertEquals("[1|x y|k|-5, 2|z|w|0, 3|p/q>r|v|7]", parse("<xml>\r\n <!-- not data --> <other a=9/> loose text\r\n"
			+ " <Item a=1 b=\"x y\" c=k n=\"-5\"/>\r\n"
			+ " <item a=2, b=z,n=0><c> w </c></item>\r\n"
			+ " <item a= 3 b=\"p/q>r\"><c>v</c>\r\n\t<n>7</n></item>\r\n</xml>", Item.class).toString());
	}

	/** An XML declaration, names with '-' or ':', closing tags in other case or before a space, '>' in text, bare names between commas. */
	@Test
	void declarationNamesClosingTagsTextAndCommasAreRead() {
		assertEquals("[1|null|a > b|0, 4|||0]", parse("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<x:list>\r\n"
			+ " <item a=1 data-x=2><C>a > b</c ></ITEM>\r\n"
			+ " <item b,c,a=4/>\r\n</x:list>", Item.class).toString());
	}

	/** A closing tag that matches no open element is reported as a fatal error, not waited on forever. */
	@Test
	void unmatchedClosingTagIsReported() throws Exception {
		new AbstractExit() {
			protected void apply() {
				throw new IllegalStateException("the test goes on");
			}
		};
		Thread parsing = new Thread(() -> {
			try {
				parse("<item><c>w</b></item>", Item.class);
			} catch (IllegalStateException e) {
			}
		});
		parsing.setDaemon(true);
		parsing.start();
		Component ok = GameDriver.find(null, "OK");
		String message = (String) ((JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, ok)).getMessage();
		GameDriver.press(ok);
		parsing.join(5000);
		assertFalse(parsing.isAlive());
		assertTrue(message.endsWith("Closing tag </b> does not match <c>"), message);
	}

	public static class Kinds {
		public int i = 1;
		public float f = 2;
		public byte b = 3;
		public long l = 4;
		public String s = "s";
		public Item item;
		public boolean on;
		String calls = "";

		public void setCount(int value) {
			calls += "count ";
		}

		public void setWeight(float value) {
			calls += "weight ";
		}

		public void setLevel(byte value) {
			calls += "level ";
		}

		public void setTime(long value) {
			calls += "time ";
		}

		public void setLabel(String value) {
			calls += "label ";
		}

		public void setShown(boolean value) {
			calls += "shown ";
		}

		public void addEntry(Item value) {
			calls += "entry " + value;
		}

		public String toString() {
			return i + "|" + f + "|" + b + "|" + l + "|" + s + "|" + item + "|" + on + "|" + calls;
		}
	}

	/**
	 * Fields and set methods with no child keep their values and are not called; boolean fields and
	 * methods are left alone; an add method runs once without a number child.
	 */
	@Test
	void missingChildrenAndOtherPrimitivesAreSkipped() {
		assertEquals("[1|2.0|3|4|s|null|false|entry 7|null|null|0]",
			parse("<kinds><on>true</on><shown>true</shown><entry a=7/></kinds>", Kinds.class).toString());
	}
}
