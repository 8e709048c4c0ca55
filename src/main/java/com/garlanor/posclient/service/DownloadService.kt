package com.garlanor.posclient.service

import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder
import com.garlanor.posclient.network.RestClient
import com.garlanor.posclient.utils.Constant
import com.garlanor.posclient.utils.SadadSettings
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/* -- service class to download the app apk -- */
class DownloadService : Service() {

    override fun onCreate() {
        super.onCreate()
        downloadApk()
    }

    /* -- method to download the apk content and save in the storage in file format -- */
    private fun downloadApk() {
        //getting retrofit request and enqueue the task
        RestClient.getApiService().downloadApk(Constant.UPDATE_URL).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    /* -- creating file to store the apk -- */
                    val file = File(Constant.APK_PATH)
                    var input: InputStream? = null
                    var output: OutputStream? = null
                    var completed = false
                    try {
                        val data = ByteArray(4096)
                        input = response.body()?.byteStream()
                        // Overwrites any earlier file at this path, so it is no longer ready until this one is.
                        SadadSettings.readyForUpdate = false
                        output = FileOutputStream(file)
                        /* -- reading data from the response and write in the file  -- */
                        while (true) {
                            // A response without a body gives null input. The NullPointerException
                            // thrown here reaches the outer catch after the finally block has run.
                            val count = input!!.read(data)
                            if (count == -1) break
                            output!!.write(data, 0, count)
                        }
                        output!!.flush()
                        completed = true
                    } catch (e: IOException) {
                    } finally {
                        input?.close()
                        output?.close()
                        /* -- mark that the apk is downloaded and ready for update -- */
                        if (completed && hasMatchingSignature(file)) {
                            SadadSettings.readyForUpdate = true
                        }
                        stopSelf()
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                stopSelf()
            }
        })
    }

    /* -- checks that the downloaded apk is signed with the same certificates as this app -- */
    @Suppress("DEPRECATION")
    private fun hasMatchingSignature(file: File): Boolean {
        return try {
            val pm = packageManager
            val archive = pm.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_SIGNATURES) ?: return false
            val installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            val archiveSignatures = archive.signatures ?: return false
            val installedSignatures = installed.signatures ?: return false
            // Compared as sets, so order and duplicates don't matter. An empty archive set never
            // matches.
            archiveSignatures.isNotEmpty() && archiveSignatures.toSet() == installedSignatures.toSet()
        } catch (e: Exception) {
            false
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // If the process is killed, the system may recreate the service, and onCreate then starts
        // the download again.
        return Service.START_STICKY
    }
}
