/*
 * Sends the XML held in the shared Xml context over the context's OutputStream, then reads the
 * whole reply through BS, logs both messages and replaces the Xml context with the reply text. The
 * call returns null.
 */
package mirevel.interceptor.xml;

import java.io.OutputStream;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;

import mirevel.context.Context;
import mirevel.engine.context.BS;
import mirevel.engine.context.Xml;
import mirevel.interceptor.Interceptor;
import mirevel.log.ILog;

public class TdSendXmlInterceptor implements Interceptor {
	private String encoding;
	@Inject
	ILog logger;
	Callable target;

	@Override
	public Object call() throws Exception {
		OutputStream out = Context.peekInstance(OutputStream.class);
		// Reparsing the finished document's text gives a copy whose XML declaration can name the
		// configured encoding.
		Document doc = DocumentHelper.parseText(Xml.end().asXML());
		if (encoding != null) {
			doc.setXMLEncoding(encoding);
		}
		String xml = doc.asXML();
		logger.info("发送报文为[%s]", xml);
		if (encoding != null) {
			out.write(xml.getBytes(encoding));
		} else {
			// With no encoding set, the bytes use the platform default charset.
			out.write(xml.getBytes());
		}
		out.flush();
		byte[] bytes = BS.readAll();
		// The reply is always decoded as UTF-8, whatever encoding was used for sending.
		xml = new String(bytes, "UTF-8").trim();
		logger.info("接收报文为[%s]", xml);
		Xml.begin();
		Xml.push(xml);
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

	public void setLogger(ILog logger) {
		this.logger = logger;
	}

}
