package com.evrovan.teemo.translatepen.ext

import app.audio.files.AudioFileHelper
import com.evrovan.dictation.database.room.Session

/**
 * The session has its play mp3 (Audio4Play.mp3).
 */
fun hasMusicFile(session: Session): Boolean = AudioFileHelper.getPlayFile(session.userId, session.remoteId).exists()

/**
 * The session has any playable audio: an imported original, the play mp3 or the recorded wav.
 */
fun hasMp3OrImportFile(session: Session): Boolean = AudioFileHelper.findPlayableFile(session.userId, session.remoteId).exists()
