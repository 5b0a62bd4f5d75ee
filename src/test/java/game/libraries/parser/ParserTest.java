package game.libraries.parser;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

	/** L2: registered elements become objects, from attributes quoted or not and from child elements. */
	@Test
	void attributesAndChildElementsFillRegisteredObjects() {
		final List<Object> items = new ArrayList<Object>();
		final Parser parser = new Parser("<xml>\r\n <!-- not data --> <other a=9/> loose text\r\n"
			+ " <Item a=1 b=\"x y\" c=k n=\"-5\"/>\r\n"
			+ " <item a=2, b=z,n=0><c> w </c></item>\r\n"
			+ " <item a= 3 b=\"p/q>r\"><c>v</c>\r\n\t<n>7</n></item>\r\n</xml>");
		parser.register(new XML() {
			public String getTag() {
				return "ITEM";
			}

			public Object getInstance() {
				return new Item();
			}

			public void store(Object object) {
				items.add(object);
			}
		});
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> parser.run());
		assertEquals("[1|x y|k|-5, 2|z|w|0, 3|p/q>r|v|7]", items.toString());
	}
}
