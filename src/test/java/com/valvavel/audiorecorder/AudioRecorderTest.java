/*
 * Checks AudioRecorder's lifecycle on Robolectric's shadow MediaRecorder: configure, prepare,
 * start and stop flip isRecording, and a second Initialize leaves the first recorder released.
 */
package com.valvavel.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anywheresoftware.b4a.BA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {
	@Test
	public void configurePrepareStartStop() throws Exception {
		AudioRecorder rec = new AudioRecorder();
		rec.Initialize(new BA(RuntimeEnvironment.getApplication(), null, null, "melriria.hamrahpay.madeh.app", "t"));
		// Source, then format, then encoder, then file, because MediaRecorder needs the output
		// format set before the encoder.
		rec.setAudioSource(rec.AS_MIC);
		rec.setOutputFormat(rec.OF_THREE_GPP);
		rec.setAudioEncoder(rec.AE_AMR_NB);
		rec.setOutputFile(RuntimeEnvironment.getApplication().getFilesDir().getPath(), "a.3gp");
		rec.prepare();
		rec.start();
		assertTrue(rec.isRecording());
		rec.stop();
		assertFalse(rec.isRecording());
		// the next clip's Initialize releases this recorder
		android.media.MediaRecorder used = org.robolectric.util.ReflectionHelpers.getField(rec, "mRecorder");
		rec.Initialize(null);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(used).getState());
	}
}
