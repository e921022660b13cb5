package com.valvavel.audiorecorder;

import android.media.MediaRecorder;
import android.util.Log;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.IOException;

@BA.Version(2.1f)
@BA.ShortName("AudioRecorder")
@BA.Author("ExampleAuthor")
public class AudioRecorder {

	private BA ba;
	private MediaRecorder mRecorder;
	private boolean isRecording;

	public void Initialize(BA ba)
	{
		this.ba = ba;
		isRecording = false;

		AS_CAMCORDER = MediaRecorder.AudioSource.CAMCORDER;
		AS_DEFAULT = MediaRecorder.AudioSource.DEFAULT;
		AS_MIC = MediaRecorder.AudioSource.MIC;
		AS_VOICE_CALL = MediaRecorder.AudioSource.VOICE_CALL;
		AS_VOICE_COMMUNICATION = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
		AS_VOICE_DOWNLINK = MediaRecorder.AudioSource.VOICE_DOWNLINK;
		AS_VOICE_RECOGNITION = MediaRecorder.AudioSource.VOICE_RECOGNITION;
		AS_VOICE_UPLINK = MediaRecorder.AudioSource.VOICE_UPLINK;
		OF_AMR_NB = MediaRecorder.OutputFormat.AMR_NB;
		OF_AMR_WB = MediaRecorder.OutputFormat.AMR_WB;
		OF_DEFAULT = MediaRecorder.OutputFormat.DEFAULT;
		OF_MPEG_4 = MediaRecorder.OutputFormat.MPEG_4;
		OF_RAW_AMR = MediaRecorder.OutputFormat.RAW_AMR;
		OF_THREE_GPP = MediaRecorder.OutputFormat.THREE_GPP;
		AE_AAC = MediaRecorder.AudioEncoder.AAC;
		AE_AMR_NB = MediaRecorder.AudioEncoder.AMR_NB;
		AE_AMR_WB = MediaRecorder.AudioEncoder.AMR_WB;
		AE_DEFAULT = MediaRecorder.AudioEncoder.DEFAULT;
		// Each call releases the previous recorder and builds a fresh one.
		// isRecording is reset to false alongside it.
		if (mRecorder != null) mRecorder.release();
		mRecorder = new MediaRecorder();
	}

	/**
	 * Is the Recorder recording data?
	 * 
	 * @return boolean
	 */
	public boolean isRecording()
	{
		return isRecording;
	}
	
	/**
	 * Returns the maximum audio source value that can be used with setAudioSource().
	 * @return int the maximum audio source value
	 */
	public int getAudioSourceMax()
	{
		// This is a static platform call, so it works before Initialize.
		return MediaRecorder.getAudioSourceMax();
	}
	
	/**
	 * Returns the maximum absolute amplitude that was sampled since the last call to this method.
	 * @return int Returns the maximum absolute amplitude measured since the last call, or 0 when called for the first time, or 0 if you called start() but less than 1 sample was recorded
	 */
	public int getAudioMaxAmplitude()
	{
		return mRecorder.getMaxAmplitude();
	}
	
	/**
	 * Sets the number of audio channels for recording.
	 * @param numChannels int
	 */
	public void setAudioChannels(int numChannels)
	{
		mRecorder.setAudioChannels(numChannels);
	}
	
	/**
	 * Sets the audio encoder to be used for recording. If this method is not called, the output file will not contain an audio track. Call this after setOutputFormat() but before prepare().
	 * @param audio_encoder
	 * @throws IllegalStateException if it is called before setOutputFormat() or after prepare().
	 */
	public void setAudioEncoder(int audio_encoder) throws IllegalStateException
	{
		mRecorder.setAudioEncoder(audio_encoder);
	}
	
	/**
	 * Sets the audio encoding bit rate for recording.
	 * @param bitRate
	 */
	public void setAudioEncodingBitRate(int bitRate)
	{
		mRecorder.setAudioEncodingBitRate(bitRate);
	}
	
	/**
	 * Sets the audio sampling rate for recording.
	 * @param samplingRate
	 */
	public void setAudioSamplingRate(int samplingRate)
	{
		mRecorder.setAudioSamplingRate(samplingRate);
	}
	
	/**
	 * Sets the audio source to be used for recording.
	 * @param audio_source int
	 * @throws IllegalStateException if it is called after prepare() or before setOutputFormat().
	 */
	public void setAudioSource(int audio_source) throws IllegalStateException
	{
		// The value is logged at info level under the tag "B4A" before the call, so it appears in
		// the log even if setAudioSource throws.
		Log.i("B4A", "Audio Source: " + audio_source);
		mRecorder.setAudioSource(audio_source);
	}

	/**
	 * Sets the maximum duration (in ms) of the recording session.
	 * @param ms
	 * @throws IllegalArgumentException if max_duration_ms is not positive.
	 * @throws IllegalStateException if it is called before setOutputFormat() or after prepare().
	 */
	public void setMaxDuration(int ms) throws IllegalArgumentException
	{
		mRecorder.setMaxDuration(ms);
	}
	
	/**
	 * Sets the maximum filesize (in bytes) of the recording session. After recording reaches the specified filesize, a notification will be sent to the andrid(mediaplayer) event listener and recording will stop.
	 * @param bytes long
	 */
	public void setMaxFileSize(long bytes)
	{
		mRecorder.setMaxFileSize(bytes);
	}
	
	/**
	 * Sets the path of the output file to be produced..
	 * @param Dir String (location)
	 * @param Filename String (File Name)
	 * @throws IllegalStateException if it is called before setOutputFormat().
	 */
	public void setOutputFile(String Dir, String Filename) throws IllegalStateException
	{
		// File joins the two parts with one separator. For example, Dir "/sdcard" and Filename
		// "a.3gp" give "/sdcard/a.3gp".
		File f = new File(Dir , Filename);
		mRecorder.setOutputFile(f.getPath());
	}
	
	/**
	 * Sets the format of the output file produced during recording.
	 * @param OutputFormat int (see: OF_* fields)
	 * @throws IllegalStateException if it is called after prepare() or before setAudioSource()/setVideoSource().
	 */
	public void setOutputFormat(int OutputFormat) throws IllegalStateException
	{
		// MediaRecorder needs this order: setAudioSource, then setOutputFormat, then
		// setAudioEncoder and setOutputFile, then prepare and start. Calls made out of order throw
		// IllegalStateException.
		mRecorder.setOutputFormat(OutputFormat);
	}
	
	/**
	 * Begins capturing and encoding data to the file specified with setOutputFile(). Call this after prepare().
	 * @throws IllegalStateException if it is called before prepare().
	 */
	public void start() throws IllegalStateException
	{
		// isRecording only mirrors calls to start() and stop() on this wrapper. It is set after
		// the platform call, so it stays false when start() throws.
		mRecorder.start();
		isRecording = true;
	}

	/**
	 * Stops recording. Call this after start(). Once recording is stopped, you will have to configure it again as if it has just been constructed. 
	 */
	public void stop()
	{
		isRecording = false;
		// The flag is cleared first, so it reads false even if MediaRecorder.stop() throws, as it
		// does when no valid data was recorded.
		mRecorder.stop();
	}
	
	/**
	 * Prepares the recorder to begin capturing and encoding data. This method must be called after setting up the desired audio and video sources, encoders, file format, etc., but before start().
	 * @throws IllegalStateException if it is called after start() or before setOutputFormat().
	 * @throws IOException if prepare fails otherwise.
	 */
	public void prepare() throws IllegalStateException,IOException
	{
		mRecorder.prepare();	
	}
	
	/**
	 * These are public instance fields so callers can read them as constants. All are 0 before
	 * Initialize.
	 */
	public int AS_CAMCORDER;
	public int AS_DEFAULT;
	public int AS_MIC;
	public int AS_VOICE_CALL;
	public int AS_VOICE_COMMUNICATION;
	public int AS_VOICE_DOWNLINK;
	public int AS_VOICE_RECOGNITION;
	public int AS_VOICE_UPLINK;
	public int OF_AMR_NB;
	public int OF_AMR_WB;
	public int OF_DEFAULT;
	public int OF_MPEG_4;
	public int OF_RAW_AMR;
	public int OF_THREE_GPP;
	public int AE_AAC;
	public int AE_AMR_NB;
	public int AE_AMR_WB;
	public int AE_DEFAULT;
}
