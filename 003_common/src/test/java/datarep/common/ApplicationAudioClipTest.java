package datarep.common;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ApplicationAudioClipTest {

	/** A sound that cannot be read stays silent: neither making nor playing the clip throws (SoundPlayer). */
	@Test
	void missingSoundIsSilent() {
		assertDoesNotThrow(() -> {
			ApplicationAudioClip clip = new ApplicationAudioClip("/no/such/Sound.au");
			clip.play();
			clip.loop();
			clip.stop();
		});
	}
}
