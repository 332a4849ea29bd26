package datarep.simplicity;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class LongUTFTest {

	/**
	 * Code bodies in a saved design come back as they were: a missing array, unwritten
	 * bodies, and a body longer than writeUTF's 65535 bytes.
	 */
	@Test
	void codeBodiesRoundTrip() throws Exception {
		StringBuffer big = new StringBuffer();
		while (big.length() < 70000) big.append("g.drawString(\"\u00e9\",1,2);\n");
		String[] bodies = {"return 3;", null, big.toString(), ""};
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		LongUTF.writeStringArray(out, bodies);
		LongUTF.writeStringArray(out, null);
		out.close();
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertArrayEquals(bodies, LongUTF.readStringArray(in));
		assertNull(LongUTF.readStringArray(in));
	}
}
