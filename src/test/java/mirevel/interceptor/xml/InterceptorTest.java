/*
 * Checks both XML interceptors against in-memory streams pushed onto the thread's Context,
 * comparing the written bytes with expected XML.
 */
package mirevel.interceptor.xml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

import com.google.inject.Guice;
import com.google.inject.Injector;

import mirevel.context.Context;
import mirevel.engine.context.Xml;
import mirevel.log.ILog;

public class InterceptorTest {
	/**
	 * This logger formats and discards its message, so tests print nothing.
	 */
	private final Injector injector = Guice.createInjector(binder -> binder.bind(ILog.class).toInstance((format, args) -> String.format(format, args)));
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Test
	public void sendXmlWritesEncodedMessageAndKeepsUtf8Reply() throws Exception {
		TdSendXmlInterceptor interceptor = injector.getInstance(TdSendXmlInterceptor.class);
		interceptor.setEncoding("GBK");
		// The reply is UTF-8 while the message encoding is GBK; the last assertion expects the
		// reply text intact.
		Context.pushInstance(new ByteArrayInputStream("<reply>好</reply>\n".getBytes("UTF-8")));
		Context.pushInstance(out);
		Xml.begin();
		Xml.push("<msg>你好</msg>");
		interceptor.call();
		// Expected output: a declaration naming GBK plus the message, all GBK-encoded, with no
		// trailing newline.
		assertArrayEquals("<?xml version=\"1.0\" encoding=\"GBK\"?>\n<msg>你好</msg>".getBytes("GBK"), out.toByteArray());
		assertEquals("<reply>好</reply>", Xml.end().getRootElement().asXML());
	}

	@Test
	public void msgSendBuildsMessageThroughTargetThenWritesIt() throws Exception {
		TdXmlMsgSendInterceptor interceptor = injector.getInstance(TdXmlMsgSendInterceptor.class);
		// The message is only created when the interceptor calls this target.
		interceptor.setTarget(() -> {
			Xml.begin();
			Xml.push("<msg>hi</msg>");
			return null;
		});
		// Buffering means out holds the bytes only if the interceptor flushes the stream.
		Context.pushInstance(new BufferedOutputStream(out));
		interceptor.call();
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<msg>hi</msg>", out.toString());
	}

}
