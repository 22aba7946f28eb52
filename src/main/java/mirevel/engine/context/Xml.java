/*
 * Assembles one dom4j Document per thread: begin creates it, push parses XML text and appends its
 * root, and end returns it and clears the slot.
 */
package mirevel.engine.context;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;

public class Xml {
	private static final ThreadLocal<Document> document = new ThreadLocal<>();

	public static void begin() {
		document.set(DocumentHelper.createDocument());
	}

	public static void push(String xml) throws DocumentException {
		// Detaching lets the parsed root join this document.
		document.get().add(DocumentHelper.parseText(xml).getRootElement().detach());
	}

	public static Document end() {
		Document doc = document.get();
		document.remove();
		return doc;
	}

}
