// Stand-in for the device's job scheduler (the system's JobSchedulerService, not rebuilt): Android runs the work
// that an app enqueues (JobScheduler.enqueue, as androidx's JobIntentService.enqueueWork does for a notification's
// quick reply) by creating the job's service, starting the job through the service's job binder and handing it the
// queued work items until none is left. Robolectric's JobScheduler only records the job, so the work never runs.
// This Robolectric shadow, named in robolectric.properties, runs it as the system does, on the main looper; the
// jobs that are only scheduled (WorkManager's) stay recorded as before.
package standin.device

import android.app.Service
import android.app.job.IJobCallback
import android.app.job.IJobService
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobWorkItem
import android.content.Intent
import android.os.Handler
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler

@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class JobsOnDevice : ShadowJobScheduler.ShadowJobSchedulerImpl() {
    /** The work items waiting for each job, by job id; a job is running while its id has a queue. */
    private val queues = HashMap<Int, ArrayDeque<JobWorkItem>>()

    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        super.enqueue(job, work)
        val start = synchronized(queues) {
            val queue = queues[job.id]
            if (queue != null) queue.add(work) else queues[job.id] = ArrayDeque(listOf(work))
            queue == null
        }
        if (start) Handler(Looper.getMainLooper()).post { start(job) }
        return JobScheduler.RESULT_SUCCESS
    }

    /** Creates the job's service and starts the job on its binder; the service ends once the job's queue is empty. */
    private fun start(job: JobInfo) {
        @Suppress("UNCHECKED_CAST")
        val service: ServiceController<Service> = Robolectric.buildService(Class.forName(job.service.className) as Class<Service>).create()
        val callback = object : IJobCallback.Stub() {
            override fun dequeueWork(jobId: Int): JobWorkItem? = synchronized(queues) {
                queues[jobId]?.removeFirstOrNull() ?: null.also {
                    queues.remove(jobId)
                    Handler(Looper.getMainLooper()).post { service.destroy() }
                }
            }
            override fun completeWork(jobId: Int, workId: Int) = true
            override fun jobFinished(jobId: Int, reschedule: Boolean) {}
            override fun acknowledgeStartMessage(jobId: Int, ongoing: Boolean) {}
            override fun acknowledgeStopMessage(jobId: Int, reschedule: Boolean) {}
            override fun acknowledgeGetTransferredDownloadBytesMessage(jobId: Int, workId: Int, bytes: Long) {}
            override fun acknowledgeGetTransferredUploadBytesMessage(jobId: Int, workId: Int, bytes: Long) {}
            override fun updateEstimatedNetworkBytes(jobId: Int, item: JobWorkItem?, download: Long, upload: Long) {}
            override fun updateTransferredNetworkBytes(jobId: Int, item: JobWorkItem?, download: Long, upload: Long) {}
            override fun setNotification(jobId: Int, id: Int, notification: android.app.Notification?, policy: Int) {}
        }
        val binder = IJobService.Stub.asInterface(service.get().onBind(Intent().setComponent(job.service)))
        binder.startJob(JobParameters(callback, null, job.id, job.extras, job.transientExtras, null, 0, false, false, false, null, null, null))
    }
}
