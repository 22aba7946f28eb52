/*
 * Runs the wrapped target, then writes the XML document in the shared Xml context to the context's
 * OutputStream and flushes. Nothing is read back, and the call returns null.
 */
package mirevel.interceptor.xml;

import java.io.OutputStream;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;

import mirevel.context.Context;
import mirevel.engine.context.Xml;
import mirevel.interceptor.Interceptor;
import mirevel.log.ILog;

public class TdXmlMsgSendInterceptor implements Interceptor {

	private String encoding = null;
	@Inject
	ILog logger;
	Callable target;

	@Override
	public Object call() throws Exception {
		logger.info("XXXXXXXXXXXXXXXX=======?>>>>");
		// Xml.end() is read only after the target returns, so anything the target adds to the Xml
		// context is sent.
		target.call();
		logger.info("DDDDDDDDDDDDDDDD=======?>>>>");

		OutputStream out = Context.peekInstance(OutputStream.class);
		if (this.encoding == null) {
			out.write(Xml.end().asXML().getBytes());
		} else {
			// Reparsing lets the declaration name the configured encoding, which matches the
			// charset used for the bytes.
			Document doc = DocumentHelper.parseText(Xml.end().asXML());
			doc.setXMLEncoding(this.encoding);
			out.write(doc.asXML().getBytes(this.encoding));
		}
		out.flush();

		return null;
	}

	@Override
	public void setTarget(Callable target) {
		this.target = target;
	}

	@Override
	public Callable getTarget() {
		return target;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

}
