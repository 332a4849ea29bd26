package datarep.common;

import java.applet.AudioClip;
import java.io.File;
import java.net.URL;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * An AudioClip for applications: plays a .au or .wav sound from a URL or a file through
 * javax.sound. Nothing fails when the clip is made; the sound is read on the first play or
 * loop, and a sound that cannot be read or played stays silent, as an applet's clip does.<p>
 */
public class ApplicationAudioClip implements AudioClip {

	URL url;
	Clip clip;

	/*******************/
	/* INIT            */
	/*******************/
	public ApplicationAudioClip(URL url) {
		this.url = url;
	}

	public ApplicationAudioClip(String filePath) {
		try {
			url = new File(filePath).toURI().toURL();
		} catch (Exception e) {
		}
	}

	/*******************/
	/* AUDIOCLIP       */
	/*******************/
	public void play() {
		start(0);
	}

	public void loop() {
		start(Clip.LOOP_CONTINUOUSLY);
	}

	public synchronized void stop() {
		if (clip != null) clip.stop();
	}

	/**
	 * Plays from the beginning, repeating count more times.
	 */
	synchronized void start(int count) {
		try {
			if (clip == null) {
				AudioInputStream in = AudioSystem.getAudioInputStream(url);
				try {
					clip = AudioSystem.getClip();
					clip.open(in);
				} finally {
					in.close();
				}
			}
			clip.stop();
			clip.setFramePosition(0);
			clip.loop(count);
		} catch (Exception e) {
		}
	}
}
