package com.pribevan.xsb_uploader_video.slice.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import java.io.File
import java.io.RandomAccessFile
import kotlin.jvm.internal.Ref

/** Size of one uploaded chunk. */
const val CHUNK_SIZE = 5L * 1024 * 1024

data class UploadResult(val success: Boolean, val msg: String?)

interface UploadCallback {
    fun notifySuccess()
    fun notifyFailure(result: UploadResult)
}

/**
 * Rounds up so a partial tail still gets a part: a 12 MiB file gives (12 + 5 - 1) / 5 = 3 parts,
 * and an empty file gives 0.
 */
fun partCount(file: File): Long = (file.length() + CHUNK_SIZE - 1) / CHUNK_SIZE

fun Byte.formatByte(): String = "%02x".format(this)

/**
 * Uploads chunk [chunkIndex] (part number chunkIndex + 1) of the file that [raf] reads. The chunks
 * run in parallel on one handle, so the seek and read are taken in turn.
 */
suspend fun uploadPart(
    semaphore: Semaphore,
    chunkIndex: Long,
    fileLength: Long,
    raf: RandomAccessFile,
    uploader: ChunkUploader,
    chunkCount: Long,
    finished: Ref.LongRef
) = semaphore.withPermit {
    val start = chunkIndex * CHUNK_SIZE
    // Only the last chunk is shorter. For a 12 MiB file, chunk 2 starts at 10 MiB and holds 2 MiB.
    // The size never exceeds CHUNK_SIZE, so toInt cannot overflow.
    val chunk = ByteArray(minOf(CHUNK_SIZE, fileLength - start).toInt())
    // Seek and read share one lock so another chunk cannot move the file pointer between them.
    synchronized(raf) {
        raf.seek(start)
        raf.readFully(chunk)
    }
    uploader.uploadChunkWithRetry(chunk, chunkIndex + 1, chunkCount)
    // Chunks may finish concurrently, so the shared counter is only changed under its lock.
    synchronized(finished) { finished.element++ }
}

object FilePathUtils {
    @JvmStatic
    fun getFileName(context: Context, uri: Uri): String =
        query(context, uri, OpenableColumns.DISPLAY_NAME) ?: uri.lastPathSegment.orEmpty()

    @JvmStatic
    fun getFileSize(context: Context, uri: Uri): Long =
        query(context, uri, OpenableColumns.SIZE)?.toLongOrNull() ?: uri.path?.let { File(it).length() } ?: 0L

    /** The file path of [uri], or [default] when it has none. */
    @JvmStatic
    fun getFilePathByUriNotEmpty(context: Context, uri: Uri, default: String): String =
        if (uri.scheme == null || uri.scheme == "file") uri.path ?: default else default

    /**
     * Only content URIs are queried. Other URIs give null so the callers fall back to the path.
     */
    private fun query(context: Context, uri: Uri, column: String): String? =
        if (uri.scheme != "content") null
        else context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use {
            // Only the first row is read. An empty cursor gives null.
            if (it.moveToFirst()) it.getString(0) else null
        }
}
