/*
 * Holds the editing state for one note, namely its text, the picked media and the selected tag,
 * and turns them into PeanutNote records passed to Repository. content starts from a preference
 * keyed by the user id, and both its getter and setter toggle showWaring by the text's UTF-8 size.
 * setNote loads an existing note for editing, and getNote stamps the current user id and tag name
 * onto it on each call. addNote copies picked files into DYNAMIC_REALPATH_DIR, stores the media
 * list as JSON and hands Repository a deep copy with a random clientId. updateNote may first add a
 * copy linked to the original through pId, then updates the original's status, images and content.
 */
package com.dalralix.tcwzygote.view.viewmodels

import android.net.Uri
import android.util.Log
import android.view.View

import androidx.databinding.Bindable

import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.tamsiree.rxkit.RxSPTool
import com.dalralix.App
import com.dalralix.tcwkit.file.FileUtil
import com.dalralix.tcwkit.inf.BooleanCallBack
import com.dalralix.tcwkit.tools.StringUtils
import com.dalralix.tcwkit.tools.TimeDeailTool
import com.dalralix.tcwzygote.BR
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.Repository
import com.dalralix.tcwzygote.logic.model.data.NoteStatus
import com.dalralix.tcwzygote.logic.model.data.NoteTag
import com.dalralix.tcwzygote.logic.model.data.PeanutNote
import com.dalralix.tcwzygote.logic.model.data.UniversalAppuse
import com.dalralix.tcwzygote.logic.model.data.User

class FragmentRecordViewModel : ObservableViewModel() {

  var universalAppuse: UniversalAppuse = Repository.getUniversalAppuse()
  var isVip = false
    get() {
      // Recomputed on each read: true only while restrictValue lies strictly after the current
      // timestamp.
      field = universalAppuse.restrictValue!!.toLong() > Repository.getNowTimestamp()
      return field
    }
  val selectedMedia: ArrayList<LocalMedia> = ArrayList()
  /**
   * Media attached before editing; updateNote deletes their copied files in the upload-wait
   * branch.
   */
  val oldSelectedMedia: ArrayList<LocalMedia> = ArrayList()
  var user: User? = Repository.getLocalCache().user

  @Bindable
  var showWaring = View.GONE
    set(value) {
      field = value
      notifyPropertyChanged(BR.showWaring)
    }

  @Bindable
  var content: String = RxSPTool.getContent(App.context, "recordCon" + (user?.id ?: 0))
    get() {
      // Example: 3000 Chinese characters encode to 9000 bytes and show the warning, while 7999
      // ASCII characters do not; reading also triggers a showWaring notification.
      if (field.toByteArray(Charsets.UTF_8).size >= 8000) {
        showWaring = View.VISIBLE
      } else {
        showWaring = View.GONE
      }
      return field
    }
    set(value) {
      field = value
      if (value.toByteArray(Charsets.UTF_8).size >= 8000) {
        showWaring = View.VISIBLE
      } else {
        showWaring = View.GONE
      }
      notifyPropertyChanged(BR.content)
    }
  var currentSelectNoteTag: NoteTag? = null
  private var note: PeanutNote = PeanutNote()

  fun setNote(note: PeanutNote) {
    this.note = note
    // Assigning through the setter also updates showWaring and notifies the binding.
    content = "${note.content}"
  }

  fun getNote(): PeanutNote {

    // Called repeatedly below, and each call rewrites userId and tagName, so a tag chosen after
    // setNote is still picked up.
    this.note.userId = user?.id?.toInt()
    this.note.tagName = currentSelectNoteTag?.tagName
    return note
  }

  fun addNote(booleanCallBack: BooleanCallBack?) {

    if (selectedMedia.size > 0) {
      //--- ① 拷贝文件到本地目录
      selectedMedia.forEach {
        val editRealPath =
          ConfigConstants.DYNAMIC_REALPATH_DIR + TimeDeailTool.getNowTime() + "_" + it.fileName
        var copySuccess = false
        // A path containing a colon is parsed as a URI and copied with copyFileFromUri; otherwise
        // it is copied as a plain file path.
        if (it.path.contains(":")) {
          val editRealUri = Uri.parse(it.path)
          copySuccess = FileUtil.copyFileFromUri(App.context, editRealUri, editRealPath)
        } else {
          copySuccess = FileUtil.copyFile(it.path, editRealPath)
        }

        // On a failed copy realPath keeps its earlier value, and that item is still written into
        // the JSON.
        if (copySuccess) {
          it.realPath = editRealPath
        }
      }
      //--- ② 转换json
      getNote().image = Gson().toJson(selectedMedia)
      getNote().status = NoteStatus.ADD_WAIT_CONTINUE_UPLOAD
    } else {
      getNote().status = NoteStatus.ADD_WAIT_SYN
      getNote().image = ""
    }
    //-- 新增
    getNote().id = 0
    getNote().content = content
    getNote().updateTime = 0L
    getNote().createTime = TimeDeailTool.getNowTime().toLong()

    // The JSON round trip gives Repository a separate object, so the random clientId lands only on
    // the copy, not on the held note.
    val copyNote =
      Gson().fromJson(Gson().toJson(getNote()), PeanutNote::class.java)
        .apply { clientId = StringUtils.createRandomId().toInt() }
    Repository.addNote(copyNote, booleanCallBack)
  }

  fun updateNote(
    booleanCallBack: BooleanCallBack?,
  ) {


    //--- 拷贝
    val id = getNote().id
    // Snapshot taken before any status changes, so the branches below see the status the note had
    // when it was loaded.
    val copyNote =
      Gson().fromJson(Gson().toJson(getNote()), PeanutNote::class.java)
    //--- ①把原有的图片删除

    if (oldSelectedMedia.size == 0) {
      if (copyNote.status == NoteStatus.SYNED) {
        copyNote.pId = copyNote.id
        copyNote.id = 0
      }
    } else if (copyNote.status == NoteStatus.EDIT_WAIT_CONTINUE_UPLOAD || getNote().status == NoteStatus.ADD_WAIT_CONTINUE_UPLOAD) {
      //--- 删旧图片
      oldSelectedMedia.forEach {
        // Items whose realPath equals path are skipped, so only copies are removed, never the
        // picked source.
        if (it.realPath != it.path) {
          FileUtil.deleteFile(it.realPath)
        }
      }
    } else if (copyNote.status == NoteStatus.EDIT_WAIT_SYN) {
      //--- 已同步的编辑后改成 待删除
      copyNote.pId = copyNote.id
      copyNote.id = 0
      copyNote.status = NoteStatus.EDIT_WAIT_DELETE_REMOTE_AND_LOCAL_FILES

      // The copy has id 0 and a pId pointing at the edited note, and it is added as its own record
      // with no callback.
      Repository.addNote(copyNote, null)
    } else if (copyNote.status == NoteStatus.ADD_WAIT_SYN) {
      //--- 没同步的
      copyNote.pId = copyNote.id
      copyNote.id = 0
      copyNote.status = NoteStatus.ADD_WAIT_DELETE_REMOTE_AND_LOCAL_FILES
      Log.e("noteLog", Gson().toJson(copyNote))

      Repository.addNote(copyNote, null)
    } else if (copyNote.status == NoteStatus.SYNED) {

      //--- 已同步的记录，登记一条待删除的副本
      copyNote.pId = getNote().id
      copyNote.id = 0
      copyNote.status = NoteStatus.EDIT_WAIT_DELETE_REMOTE_AND_LOCAL_FILES
      Repository.addNote(copyNote, null)
    }

    //--- 换回 id
    getNote().id = id
    getNote().pId = 0

    //--- ②拷贝图片

    if (selectedMedia.size > 0) {

      // SYNED becomes EDIT_WAIT_CONTINUE_UPLOAD and EDIT_WAIT_CONTINUE_UPLOAD stays; any other
      // status, such as ADD_WAIT_SYN, becomes ADD_WAIT_CONTINUE_UPLOAD.
      if (getNote().status == NoteStatus.SYNED) {
        getNote().status = NoteStatus.EDIT_WAIT_CONTINUE_UPLOAD
      } else if (getNote().status == NoteStatus.EDIT_WAIT_CONTINUE_UPLOAD) {
        getNote().status = NoteStatus.EDIT_WAIT_CONTINUE_UPLOAD
      } else {
        getNote().status = NoteStatus.ADD_WAIT_CONTINUE_UPLOAD
      }



      selectedMedia.forEach {
        // Unlike addNote, the new name takes the file name from the item's current realPath.
        val editRealPath =
          ConfigConstants.DYNAMIC_REALPATH_DIR + TimeDeailTool.getNowTime() + "_" + StringUtils.getPathFileName(
            it.realPath
          )
        var copySuccess = false
        if (it.path.contains(":")) {
          val editRealUri = Uri.parse(it.path)
          copySuccess = FileUtil.copyFileFromUri(App.context, editRealUri, editRealPath)
        } else {
          copySuccess = FileUtil.copyFile(it.path, editRealPath)
        }

        if (copySuccess) {
          it.realPath = editRealPath
        }
      }
      //--- ② 转换json
      getNote().image = Gson().toJson(selectedMedia)
    } else {
      //--- 原已同步的改成待上传
      if (getNote().status == NoteStatus.SYNED) {
        // Without media, only SYNED becomes EDIT_WAIT_SYN; every other status becomes
        // ADD_WAIT_SYN.
        getNote().status = NoteStatus.EDIT_WAIT_SYN
      } else {
        getNote().status = NoteStatus.ADD_WAIT_SYN
      }
      getNote().image = ""
    }

    //--- ③内容
    getNote().content = content
    // updateTime is set only here; addNote leaves it at 0.
    getNote().updateTime = TimeDeailTool.getNowTime().toLong()
    Repository.updateNote(getNote(), booleanCallBack)
  }


}
