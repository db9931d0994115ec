/*
 * Keeps each note's media files in step with an OSS bucket while the app runs. A caller binds
 * through MyBinder to reach this service and passes notes to needFileDealPeanutNoteList. A
 * single-thread executor then handles the notes one by one: it parses each note's JSON media list
 * and, depending on status, uploads or deletes the files before updating or deleting the note
 * through Repository. Every remote object key is "uid_" plus the user id plus "_" plus a file
 * name. A receiver registered in onCreate downloads a missing file when told to and broadcasts
 * when the download finishes.
 */
package com.dalralix.tcwzygote.logic.model.services

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest
import com.alibaba.sdk.android.oss.model.DeleteObjectResult
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.dalralix.tcwkit.file.FileUtil
import com.dalralix.tcwkit.tools.StringUtils
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.Repository
import com.dalralix.tcwzygote.logic.model.data.NoteStatus
import com.dalralix.tcwzygote.logic.model.data.PeanutNote

import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Type
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PeanutNoteSynService : Service(), FilesDealInf {
    var synDealMoreInf: SynDealMoreInf? = null
    lateinit var ossClient: OSS
    /**
     * Read once when the service object is created, and used by every key built for upload, delete
     * and download.
     */
    val uid: String? = Repository.localCache.user?.id
    private lateinit var myDynamicReceiver: MyDynamicReceiver
    var peanutNoteDealInf: PeanutNoteDealInf? = null
    var filesDealMoreInf: FilesDealMoreInf? = null
    /**
     * Because there is one worker thread, batches passed to needFileDealPeanutNoteList run one
     * after another and never overlap.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    val endpoint = "https://oss-cn-hangzhou.aliyuncs.com"
    val stsServer = "https://sts.example:7080/sts/getsts"
    /**
     * The OSS library asks this STS URL for temporary credentials instead of holding fixed keys in
     * the client.
     */
    val credentialProvider: OSSCredentialProvider = OSSAuthCredentialsProvider(stsServer)
    val conf = ClientConfiguration()
    var bucketName = "example-user-media-bucket"
    /**
     * Gson needs this reflected type to turn a note's image JSON into an ArrayList<LocalMedia>.
     */
    val listType: Type = object : TypeToken<ArrayList<LocalMedia>?>() {}.type

    override fun onCreate() {
        super.onCreate()
        // The OSS client is built before the receiver is registered, because the receiver's
        // downloads need ossClient.
        initOSS()
        myDynamicReceiver = MyDynamicReceiver()
        val filter = IntentFilter()
        filter.addAction(ConfigConstants.INTENT_ACTION_FILE_NOT_EXISTS)
        // From Android 13 the receiver is registered as not exported, so only this app's
        // broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myDynamicReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(myDynamicReceiver, filter)
        }
    }

    private fun initOSS() {
        // Timeouts are 15 seconds, with up to 5 requests in flight and 2 retries per failed
        // request.
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 2
        ossClient = OSSClient(applicationContext, endpoint, credentialProvider, conf)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Each bind returns a new binder whose service property gives callers this instance, so they
     * can set the callback fields.
     */
    override fun onBind(intent: Intent): IBinder {
        return MyBinder()
    }

    /**
     * The work runs on the executor thread, so the caller returns at once and the blocking uploads
     * and deletes stay off its thread.
     */
    override fun needFileDealPeanutNoteList(peanutNoteList: List<PeanutNote>) {
        executor.execute(Runnable {
            for (peanutNote in peanutNoteList) {
                val latch = CountDownLatch(1)
                val selectedMedia: ArrayList<LocalMedia> = Gson().fromJson(peanutNote.image, listType)
                when (peanutNote.status) {
                    NoteStatus.ADD_WAIT_DELETE_REMOTE_AND_LOCAL_FILES -> {
                        delNoteFiles(selectedMedia, peanutNote)
                        latch.countDown()
                    }
                    NoteStatus.ADD_WAIT_CONTINUE_UPLOAD -> {
                        // The status is changed before the upload because uploadFiles stores the
                        // note with this status only when every file succeeds.
                        peanutNote.status = NoteStatus.ADD_WAIT_SYN
                        uploadFiles(selectedMedia, peanutNote)
                        latch.countDown()
                    }
                    NoteStatus.EDIT_WAIT_CONTINUE_UPLOAD -> {
                        peanutNote.status = NoteStatus.EDIT_WAIT_SYN
                        uploadFiles(selectedMedia, peanutNote)
                        latch.countDown()
                    }
                    // Files are removed first, then the note record itself is deleted.
                    NoteStatus.EDIT_WAIT_DELETE_REMOTE_AND_LOCAL_FILES -> {
                        delNoteFiles(selectedMedia, peanutNote)
                        Repository.deleteNote(peanutNote, null)
                        latch.countDown()
                    }
                    NoteStatus.DELETE_WAIT_DELETE_REMOTE_AND_LOCAL_FILES -> {
                        delNoteFiles(selectedMedia, peanutNote)
                        Repository.deleteNote(peanutNote, null)
                        latch.countDown()
                    }
                    // Files are removed, but the note record is kept and stored with status
                    // DELETE_WAIT_SYN instead of being deleted.
                    NoteStatus.DELETE_WAIT_DELETE_REMOTE_AND_LOCAL_FILES_AND_SYN -> {
                        delNoteFiles(selectedMedia, peanutNote)
                        peanutNote.status = NoteStatus.DELETE_WAIT_SYN
                        Repository.updateNote(peanutNote, null)
                        latch.countDown()
                    }
                }
                //防止异步线程还未输出结果时就开始break跳出循环，则挂起
                latch.await()
            }
            // After the whole batch, the worker waits half a second and then asks
            // filesDealMoreInf, if set, for more work.
            Thread.sleep(500)
            //如果再同样处理一次，则再执行
            filesDealMoreInf?.moreFilesDeal()
        })
    }

    /**
     * Deletes each media file remotely, and deletes the local copy only when the remote delete
     * succeeds. A failure is logged and the local file is kept.
     */
    private fun delNoteFiles(
        selectedMedia: ArrayList<LocalMedia>,
        peanutNote: PeanutNote
    ) {
        for (media in selectedMedia) {
            val latch = CountDownLatch(1)
            // This key uses the same scheme as uploadFiles and the receiver, so it addresses the
            // object those created.
            val deleteObjectRequest = DeleteObjectRequest(
                bucketName, "uid_" + uid + "_" + StringUtils.getPathFileName(media.realPath)
            )
            ossClient.asyncDeleteObject(deleteObjectRequest, object :
                OSSCompletedCallback<DeleteObjectRequest?, DeleteObjectResult?> {
                override fun onSuccess(
                    deleteObjectRequest: DeleteObjectRequest?,
                    deleteObjectResult: DeleteObjectResult?
                ) {
                    Log.d("asyncDeleteObject", "success!")
                    FileUtil.deleteFile(media.realPath)
                    latch.countDown()
                }

                override fun onFailure(
                    deleteObjectRequest: DeleteObjectRequest?,
                    e: ClientException?,
                    e1: ServiceException?
                ) {
                    e?.printStackTrace()
                    // 请求异常
                    // 本地异常如网络异常等

                    // 服务异常
                    if (e1 != null) {
                        Log.e("ErrorCode", e1.errorCode)
                        Log.e("RequestId", e1.requestId)
                        Log.e("HostId", e1.hostId)
                        Log.e("RawMessage", e1.rawMessage)
                    }
                    latch.countDown()
                }
            })
            // The worker thread blocks here until either callback counts down, so deletes happen
            // one at a time.
            latch.await()
        }
    }

    /**
     * Uploads the files in order and counts successes. The note is stored only when the count
     * equals the list size. For example, with 3 files and 2 successes, 2 != 3 and nothing is
     * stored. An empty list gives 0 == 0, so the note is stored at once.
     */
    private fun uploadFiles(selectedMedia: ArrayList<LocalMedia>, peanutNote: PeanutNote) {
        val size = selectedMedia.size
        var successNum = 0
        for (media in selectedMedia) {
            val latch = CountDownLatch(1)
            val put = PutObjectRequest(
                bucketName, "uid_" + uid + "_" + StringUtils.getPathFileName(media.realPath),
                media.realPath
            )
            //设置文件访问权限
            //"default/public/private"
            val meta = ObjectMetadata()
            // The object is private and uses the Standard storage class. Overwrite is allowed, so
            // re-uploading the same key replaces the object.
            meta.setHeader("x-oss-object-acl", "private")
            meta.setHeader("x-oss-storage-class", "Standard")
            meta.setHeader("x-oss-forbid-overwrite", "false")
            put.metadata = meta

            // 同步调用方式上传文件
            Thread(Runnable {
                try {
                    val putResult = ossClient.putObject(put)
                    if (putResult.statusCode == 200) {
                        // 上传成功
                        Log.d("putResult", "OK")
                        successNum++
                    }
                    latch.countDown()
                } catch (clientException: ClientException) {
                    // A missing local file counts as uploaded, so it does not stop the note from
                    // being stored.
                    if (clientException.message?.contains("No such file or directory") == true) {
                        successNum++
                    }
                    // 本地异常如网络异常等
                    clientException.printStackTrace()
                    latch.countDown()
                } catch (serviceException: ServiceException) {
                    // 服务异常
                    Log.e("RequestId", serviceException.requestId)
                    Log.e("ErrorCode", serviceException.errorCode)
                    // A service error with code "409" also counts as a success.
                    if (serviceException.errorCode == "409") {
                        successNum++
                    }
                    Log.e("HostId", serviceException.hostId)
                    Log.e("RawMessage", serviceException.rawMessage)
                    latch.countDown()
                }
            }).start()
            //防止异步线程还未输出结果时就开始break跳出循环，则挂起
            latch.await()
        }
        if (successNum == size) {
            Log.d("putResult", "All OK")
            Repository.updateNote(peanutNote, null)
        }
    }

    private fun getNoteById(pId: Int, peanutNoteObjCallBack: PeanutNoteObjCallBack) {
        // Does nothing when no peanutNoteDealInf has been set.
        peanutNoteDealInf?.getPeanutNoteById(pId, peanutNoteObjCallBack)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(myDynamicReceiver)
        // shutdown lets a batch already queued run to the end but rejects new ones.
        executor.shutdown()
    }

    inner class MyBinder : Binder() {
        val service: PeanutNoteSynService
            get() = this@PeanutNoteSynService
    }

    /**
     * When a file-not-exists broadcast arrives, this downloads the object into
     * DYNAMIC_REALPATH_DIR and then broadcasts INTENT_ACTION_FILE_DOWNLOAD_FINISH with the note
     * position.
     */
    inner class MyDynamicReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val bundle = intent.extras
            // Bundle.getInt gives 0 when the key is absent, so position is null only when the
            // intent has no extras.
            val position = bundle?.getInt("positon")
            val path = bundle?.getString("path")
            val realPath = ConfigConstants.DYNAMIC_REALPATH_DIR + StringUtils.getPathFileName(path)
            // The parent directory is created so that FileOutputStream can create the file later.
            FileUtil.mkDirs(File(realPath).parent)
            val get = GetObjectRequest(
                bucketName, "uid_" + uid + "_" + StringUtils.getPathFileName(realPath)
            )
            ossClient.asyncGetObject(get, object :
                OSSCompletedCallback<GetObjectRequest?, GetObjectResult> {
                override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult) {
                    val length = result.contentLength
                    // A zero-length object writes nothing and sends no broadcast.
                    if (length > 0) {
                        var writtenLen = 0
                        // The whole object is held in one array. A read may return fewer bytes
                        // than asked, so the loop moves the offset forward. For example, with
                        // length 10000 and a first read of 4096, the next read asks for 5904 bytes
                        // at offset 4096.
                        val buffer = ByteArray(length.toInt())
                        while (writtenLen < length) {
                            try {
                                val len = result.objectContent.read(buffer, writtenLen, length.toInt() - writtenLen)
                                // stream ended before the announced length
                                if (len == -1) return
                                writtenLen += len
                            } catch (e: Exception) {
                                OSSLog.logInfo(e.toString())
                                return
                            }
                        }
                        try {
                            FileOutputStream(realPath).use { it.write(buffer) }
                            val noteBundle = Bundle()
                            // The finish broadcast is sent only when a position was supplied.
                            if (position != null) {
                                noteBundle.putInt("notePosition", position)
                                val intent = Intent(ConfigConstants.INTENT_ACTION_FILE_DOWNLOAD_FINISH)
                                intent.putExtras(noteBundle)
                                sendBroadcast(intent)
                            }
                        } catch (e: Exception) {
                            OSSLog.logInfo(e.toString())
                        }
                    }
                }

                override fun onFailure(
                    request: GetObjectRequest?,
                    clientException: ClientException,
                    serviceException: ServiceException
                ) {
                    // A failed download is only logged, so listeners get no finish broadcast.
                    Log.d("donwResult", "onFailure")
                }
            })
        }
    }

    interface PeanutNoteDealInf {
        fun getPeanutNoteById(id: Int, peanutNoteObjCallBack: PeanutNoteObjCallBack)
    }

    interface FilesDealMoreInf {
        fun moreFilesDeal()
    }

    interface SynDealMoreInf {
        fun moreSynDeal()
    }
}
