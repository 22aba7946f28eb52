/*
 * Runs a TdSendXmlInterceptor from the command line: args[0] is the encoding, args[1] the XML
 * message, with standard input and output as context streams.
 */
package mirevel.interceptor.xml;

import com.google.inject.Guice;

import mirevel.context.Context;
import mirevel.engine.context.Xml;
import mirevel.log.ILog;

public class Example {

	public static void main(String[] args) throws Exception {
		ILog log = (format, values) -> System.err.println(String.format(format, values));
		TdSendXmlInterceptor interceptor = Guice.createInjector(binder -> binder.bind(ILog.class).toInstance(log))
				.getInstance(TdSendXmlInterceptor.class);
		interceptor.setEncoding(args[0]);
		Context.pushInstance(System.in);
		Context.pushInstance(System.out);
		Xml.begin();
		Xml.push(args[1]);
		interceptor.call();
		System.out.println();
		// end also clears the thread's document, so it can be read only once.
		System.out.println(Xml.end().asXML());
	}

}
