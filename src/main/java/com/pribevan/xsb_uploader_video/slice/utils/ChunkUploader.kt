/*
 * Uploads a local file to a server in chunks over OkHttp, then asks a check endpoint to confirm
 * the whole-file MD5. The suspending uploadFileByChunk opens one RandomAccessFile and starts one
 * async job per chunk index. All the jobs share a three-permit semaphore and a finished-part
 * counter, and the method waits for every job before it hashes the file and verifies it. Each
 * chunk post goes through uploadChunkWithRetry, which calls uploadChunk at most twice. Exceptions
 * become a failed UploadResult, and the callback overload runs the same flow on IO and reports
 * back on the main thread.
 */
package com.pribevan.xsb_uploader_video.slice.utils

import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.pribevan.utils.LogUtils
import com.pribevan.xsb_uploader_video.response.UploadTokenResponse
import com.pribevan.xsb_uploader_video.slice.entity.CheckFileResponse

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.net.URL
import java.net.URLConnection
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Semaphore

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.tls.OkHostnameVerifier

class ChunkUploader(
    private val uploadToken: UploadTokenResponse,
    private val filePath: String?,
    private val params: Map<String, Any>
) {
    /**
     * This is resolved on first access, so a null path or a missing file only throws once the
     * upload starts, and inside uploadFileByChunk that turns into a failed result.
     */
    val file: File by lazy {
        filePath?.let {
            val f = File(it)
            if (f.exists()) f else throw Exception("指定路径文件不存在")
        } ?: throw Exception("待上传文件路径为空")
    }

    private val checkFileUrl: String by lazy {
        uploadToken.uploadToken.uploadUrl
            ?.let { url ->
                URL(url).let { parsedUrl ->
                    "${parsedUrl.protocol}://${parsedUrl.authority}/tss/checkFile/"
                }
            } ?: throw Exception("上传地址为空")
    }

    /**
     * One client is built lazily and shared by every chunk call and by the check call.
     */
    val client by lazy {
        OkHttpClient.Builder().apply {
            // 配置SSL：使用系统的证书校验
            val trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }.trustManagers

            // 配置SSLContext
            val sslContext = SSLContext.getInstance("SSL").apply {
                init(null, trustManagers, SecureRandom())
            }
            // The first trust manager comes from the default factory initialised with a null
            // KeyStore, which means the platform's default trust store.
            sslSocketFactory(sslContext.socketFactory, trustManagers[0] as X509TrustManager)
            hostnameVerifier(OkHostnameVerifier)
            // Reads and writes may take up to an hour for slow chunk transfers, while connecting
            // is limited to 20 seconds.
            readTimeout(1, TimeUnit.HOURS)
            writeTimeout(1, TimeUnit.HOURS)
            connectTimeout(20, TimeUnit.SECONDS)
        }.build()
    }
    /**
     * The file is streamed through MD5 in 1 MB reads, so memory use stays fixed for any file size,
     * and each digest byte is rendered with formatByte and joined with no separator.
     */
    private fun computeFileHash(file: File): String {
        val md = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { fis ->
            val buffer = ByteArray(1048576)  // 1MB
            var bytesRead: Int
            // read returns -1 at end of file, and the last read can be shorter than the buffer,
            // which is why update is given an explicit length.
            while (fis.read(buffer).also { bytesRead = it } != -1) {
                md.update(buffer, 0, bytesRead)
            }
        }
        return md.digest().joinToString("") { it.formatByte() }
    }

    // 上传分片并失败重试
    internal suspend fun uploadChunkWithRetry(
        chunk: ByteArray,
        chunkNumber: Long,
        totalChunks: Long
    ) {
        // Only the latest failure is kept, so the thrown message reports the error from the second
        // attempt.
        var lastError: Exception? = null
        // attempt is not used, and the loop just runs uploadChunk up to twice with no delay
        // between tries.
        repeat(2) { attempt -> // 最多重试1次，总共2次
            try {
                uploadChunk(chunk, chunkNumber, totalChunks)
                // This is a non-local return from uploadChunkWithRetry, so it skips any remaining
                // attempt and the throw below.
                return // 上传成功则直接返回
            } catch (e: Exception) {
                lastError = e
            }
        }
        // 两次都失败,抛出异常
        throw Exception("分片 $chunkNumber 上传失败: ${lastError?.message}")
    }

    /*调接口上传分片的方法*/
    private suspend fun uploadChunk(chunk: ByteArray, chunkNumber: Long, totalChunks: Long) {
        val formBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

        // 添加参数
        val params = this.params.toMutableMap()
        // Any caller-supplied currentPartNum is removed so that the part number added below is the
        // only one in the form.
        params.remove("currentPartNum")
        if (params.isNotEmpty()) {
            params.forEach { (key, value) ->
                if (TextUtils.isEmpty(key))
                    // Blank keys are skipped, and null values are sent as an empty string.
                    return@forEach
                formBuilder.addFormDataPart(key, value?.toString() ?: "")
                LogUtils.log("API_LOG: ${key}-------${value}")
            }
        }
        // The chunk bytes go under the "file" part with the original file name, and the content
        // type is guessed from the name and can be null.
        formBuilder.addFormDataPart(
            "file", file.name, RequestBody.create(
                URLConnection.getFileNameMap().getContentTypeFor(file.name)?.toMediaTypeOrNull(),
                chunk
            )
        )

        LogUtils.log("API_LOG: 'file----'${file.name}")

        // The part number is sent both as a form field and as a header.
        formBuilder.addFormDataPart("currentPartNum", chunkNumber.toString())
        LogUtils.log("API_LOG: 'currentPartNum----'${chunkNumber}")
        formBuilder.addFormDataPart("id", uploadToken.uploadToken.id.toString())
        LogUtils.log("API_LOG: 'id----'${uploadToken.uploadToken.id}")
        uploadToken.uploadToken.callback?.let { it ->
            formBuilder.addFormDataPart("callbackUrl", it)
            LogUtils.log("API_LOG: 'callbackUrl----'${it}")
        }
        // The token goes in the X-SIGNATURE header of every chunk request.
        val request = Request.Builder()
            .url(uploadToken.uploadToken.uploadUrl)
            .addHeader("X-SIGNATURE", uploadToken.uploadToken.token)
            .addHeader("currentPartNum", chunkNumber.toString()).post(formBuilder.build())
            .build()

        LogUtils.log("API_LOG: ${request.url}")
        LogUtils.log("API_LOG: ${request.headers}")
        LogUtils.log("API_LOG: ${request.body}")
        LogUtils.log("API_LOG: ${request.method}")
        LogUtils.log("API_LOG: ${request.headers}")
        LogUtils.log("API_LOG: ${request.body}")
        LogUtils.log("API_LOG: ${request.method}")

        // 使用协程的方式处理OKHttp 需要使用suspendCancellableCoroutine包装(suspendCancellableCoroutine方式)
        return suspendCancellableCoroutine { continuation ->
            client.newCall(request).enqueue(object : Callback {
                // Network errors resume with the IOException, which uploadChunkWithRetry catches
                // so it can try again.
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }

                // response.use closes the body on both branches, and any non-2xx status becomes an
                // exception carrying the HTTP reason phrase.
                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        if (it.isSuccessful) {
                            continuation.resume(Unit)
                        } else {
                            continuation.resumeWithException(Exception("分片 $chunkNumber 上传失败: ${it.message}"))
                        }
                    }
                }
            })

            // 协程取消时停止请求
            continuation.invokeOnCancellation {
                try {
                    // This cancels every queued and running call on the client's dispatcher, so
                    // sibling chunk uploads and any other calls on this client are stopped too,
                    // and exceptions thrown here are ignored.
                    client.dispatcher.cancelAll()
                } catch (e: Exception) {
                }
            }
        }
    }

    // 完整性校验
    private suspend fun uploadHash(fileHash: String) {
        // The hex MD5 is posted as a form field to checkFileUrl with the upload id appended.
        val body = FormBody.Builder()
            .add("fileHash", fileHash)
            .build()
        val checkFileUrl = checkFileUrl + uploadToken.uploadToken.id
        val request = Request.Builder()
            .url(checkFileUrl)
            .addHeader("X-SIGNATURE", uploadToken.uploadToken.token)
            .post(body)
            .build()

        // 打印请求参数
        LogUtils.log("checkFile, url=$checkFileUrl\r\n, id=${uploadToken.uploadToken.id}, fileHash=$fileHash")
        LogUtils.d("API_LOG请求地址",  "X-SIGNATURE=***")
        Log.e("API_LOG", "checkFile, url=$checkFileUrl id=${uploadToken.uploadToken.id}, fileHash=$fileHash")
        // This uses blocking execute, and uploadHash is only called from uploadFileByChunk, which
        // runs on Dispatchers.IO.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful)
                throw Exception("请求checkFile失败: ${response.message}")

            // 响应体解析和错误处理
            val responseBody = response.body?.string()
                ?: throw Exception("请求checkFile响应为空")

            // A body that parses with isSuccess false is raised as an error.
            val checkFileResponse = Gson().fromJson(responseBody, CheckFileResponse::class.java)
            if (!checkFileResponse.isSuccess)
                throw Exception("checkFile检测失败")
        }
    }

    // 主流程
    suspend fun uploadFileByChunk(): UploadResult = withContext(Dispatchers.IO) {
        try {

            // partCount decides how many jobs are created, one for each chunkIndex from 0 to
            // chunkCount minus one.
            val chunkCount = partCount(file)
            // One mutable counter is shared by reference with every uploadPart call.
            val finishedPartCount = Ref.LongRef()

            // 限制并发数
            val semaphore = Semaphore(3)  // 最多3个并发
            val length = file.length()
            // The file is closed only after coroutineScope returns, and if any job throws, the
            // scope cancels the others and rethrows into the catch below.
            RandomAccessFile(file, "r").use { raf -> coroutineScope {
                (0L until chunkCount).map { chunkIndex ->
                    async {
                            uploadPart(
                                semaphore,
                                chunkIndex,
                                length,
                                raf,
                                this@ChunkUploader,
                                chunkCount,
                                finishedPartCount
                            )
                    }
                }.awaitAll()
            } }
            // 完整性校验
            uploadHash(computeFileHash(file))

            // Success is reported only after every chunk and the hash check finish without
            // throwing.
            UploadResult(true, "")
        } catch (e: Exception) {
            // Every exception, including the chunk failure message from uploadChunkWithRetry, is
            // reported through the result's message instead of being thrown.
            UploadResult(false, e.message)
        }
    }

    // 使用异步回调方式
    fun uploadFileByChunk(callback: UploadCallback) {
        // The new scope is not tied to any lifecycle, and nothing is returned that would let the
        // caller cancel it.
        CoroutineScope(Dispatchers.IO).launch {  // 使用IO调度器
            val result = uploadFileByChunk()
            // Both callback methods run on Dispatchers.Main, with success taking no argument and
            // failure receiving the whole result.
            if (result.success) {
                CoroutineScope(Dispatchers.Main).launch {  // UI更新使用主线程
                    callback.notifySuccess()
                }
            } else {
                CoroutineScope(Dispatchers.Main).launch {  // UI更新使用主线程
                    callback.notifyFailure(result)
                }
            }
        }
    }
}
