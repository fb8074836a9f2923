/*
 * Builds a screen for browsing the app's private data directory (the parent of filesDir) and for
 * copying or deleting its entries. onDidCreate assembles the title bar, a path label and a list,
 * and wires their click handlers. initView then lists the root through refreshCurrentDir. The path
 * label's text is the only record of which directory is shown: click handlers build File objects
 * from it, and convertToListItems compares it with rootFile to decide whether to add a go-up row.
 * Copy and delete run on the IO scheduler and post their toast (and, for delete, a refresh) back
 * to the UI thread.
 */
package com.evrovan.dictation.business.watch

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.SimpleAdapter
import android.widget.TextView
import android.widget.Toast
import app.device.DisplayUtils
import app.subscription.TaskRunner
import app.subscription.action.AsyncAction
import app.subscription.scheduler.IoScheduler
import app.util.zip.FileIOUtils
import com.evrovan.dictation.ui.BaseActivity
import com.evrovan.dictation.ui.titlebar.TitleBar
import app.interaction.UserInteractionTracker
import ui.titlebar.TitleBarConfig
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

class FileListActivity : BaseActivity() {
    companion object


    private lateinit var currentDirView:TextView
    private lateinit var adapter: FileListAdapter
    private lateinit var rootFile:File
    private lateinit var listView:ListView

    /**
     * The positive button copies and the negative button deletes at once, with no second prompt;
     * dismissing the dialog does nothing.
     */
    private fun showDlg(file: File){
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("请选择操作")
            .setPositiveButton("复制", DialogInterface.OnClickListener { dialog, which ->
                copyFile(file)
            })
            .setNegativeButton("删除",
                DialogInterface.OnClickListener { dialog, which -> deleteFile(file) })
            .show()
    }

    override fun initView() {
        super.initView()
        // rootFile, currentDirView and listView are lateinit fields set in onDidCreate, so this
        // call throws UninitializedPropertyAccessException unless onDidCreate has already run.
        refreshCurrentDir(rootFile)
    }

    /**
     * Rows are the maps built in convertToListItems, so "text1" holds either a file name or the
     * go-up label; the result is null if the key is absent.
     */
    private fun getClickItemContent(position:Int): String?{
        val item = adapter.getItem(position)
        return (item as HashMap<*, *>)["text1"] as String?
    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        // The browser starts one level above files/, so sibling directories of filesDir are listed
        // too.
        rootFile = filesDir.parentFile
        var contentView= LinearLayout(this).apply {
            setBackgroundColor(Color.WHITE)
            orientation = LinearLayout.VERTICAL
        }
        TitleBar(this).apply {
            setTitle("文件查看")
            TitleBarConfig.createBackButton(this@FileListActivity)?.let {
                it.clickListener = View.OnClickListener { finish() }
                it.marginStart = DisplayUtils.dpToPxInt(15)
                setLeftItem(it)
            }
            TitleBarConfig.createTextButton(this@FileListActivity)?.let {
                it.title = "MMKV"
                it.clickListener = View.OnClickListener {
                    startActivity(Intent(this@FileListActivity,MMKVActivity::class.java))
                }
                it.paddingEnd = DisplayUtils.dpToPxInt(15)
                setRightItems(listOf(it),1)
            }
        }.let {
            // The title bar gets a fixed height of 50dp across the full width.
            contentView.addView(it,FrameLayout.LayoutParams.MATCH_PARENT,DisplayUtils.dpToPxFloat(50f).toInt())
        }
        TextView(this).apply {
            setTextColor(Color.BLUE)
            var layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = DisplayUtils.dpToPx(this@FileListActivity, 10f)
            layoutParams.leftMargin = DisplayUtils.dpToPx(this@FileListActivity, 10f)
            contentView.addView(this,layoutParams)
            // Keeping a reference here lets the click handlers and refreshCurrentDir read and
            // write the current path.
            currentDirView = this
        }

        ListView(this).apply {
            listView = this
            var layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.topMargin = DisplayUtils.dpToPx(this@FileListActivity, 15f)
            contentView.addView(this,layoutParams)
            onItemClickListener = object : AdapterView.OnItemClickListener{
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val itemText = getClickItemContent(position)
                    Log.d("FileListActivity","click $itemText")
                    if(itemText == null){
                        return;
                    }
                    var file:File;
                    // The go-up row is recognised by its label. The !! holds because that row is
                    // only added when the shown path differs from rootFile, so the shown directory
                    // has a parent.
                    if("返回上级目录" == itemText){
                        file = File(currentDirView.text.toString()).parentFile!!
                    }else{
                        file = File(currentDirView.text.toString(),itemText)
                    }

                    // Only directories are entered. Plain files only show a toast, and so does a
                    // path that no longer exists, because isDirectory is false for it.
                    if(file.isDirectory){
                        refreshCurrentDir(file)
                    }else{
                        Toast.makeText(this@FileListActivity,"当前点击的是文件",Toast.LENGTH_SHORT).show()
                    }
                }
            }
            onItemLongClickListener = object : AdapterView.OnItemLongClickListener{
                override fun onItemLongClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ): Boolean {
                    val itemText = getClickItemContent(position)
                    var file:File;
                    Log.d("FileListActivity","long click $itemText")
                    if(itemText==null){
                        return true;
                    }

                    if("返回上级目录" == itemText){
                        file = File(currentDirView.text.toString()).parentFile!!
                    }else{
                        file = File(currentDirView.text.toString(),itemText)
                    }

                    // A long press on the go-up row offers copy or delete for the parent directory
                    // itself. Returning true consumes the event, so no normal click follows.
                    showDlg(file)
                    return true
                }

            }
        }
        addContentView(contentView,ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun getFileListData(parent:File): List<File>{
        // Precondition: parent must be a listable directory, because listFiles returns null
        // otherwise and the !! then throws. Entries keep the order listFiles gives, with no
        // sorting.
        return parent.listFiles()!!.toList()
    }

    private fun refreshCurrentDir(file: File){
        Log.d("FileListActivity","refreshCurrentDir ${file.absolutePath}")
        // The label must be set before convertToListItems runs, because that method reads it to
        // decide whether to add the go-up row.
        currentDirView.text = file.absolutePath

        val data = getFileListData(file)

         var items = convertToListItems(data)

        // Each refresh builds a new adapter. text1 shows the name and text2 shows the timestamp
        // (or ".." for the go-up row).
        adapter = FileListAdapter(this,items,android.R.layout.simple_list_item_2, arrayOf("text1","text2"),
            intArrayOf(android.R.id.text1,android.R.id.text2))
        listView.adapter = adapter
        adapter.notifyDataSetChanged()

    }

    private fun convertToListItems(files:List<File>):ArrayList<Map<String,String>>{
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        var items :ArrayList<Map<String,String>>;
        // The comparison is done on path strings. For example, inside rootFile/files the go-up row
        // is added and the list gets files.size + 1 capacity. At rootFile itself the row is left
        // out, so the list never navigates above rootFile.
        if(currentDirView.text.toString() != rootFile.absolutePath){
            items = ArrayList<Map<String,String>>(files.size +1);
            var parentItem:MutableMap<String,String> = HashMap<String,String>()
            parentItem.put("text1", "返回上级目录")
            // The template just yields the literal "..".
            parentItem.put("text2", "${".."}")
            items.add(parentItem)
        }else{
            items = ArrayList<Map<String,String>>(files.size)
        }

        for( file in files){
            var item:MutableMap<String,String> = HashMap<String,String>()
            item.put("text1", "${file.name}")
            // lastModified is milliseconds since the epoch, formatted in the default locale's time
            // zone. A file that vanished returns 0, which shows as the 1970 epoch in local time.
            item.put("text2", sdf.format(Date(file.lastModified())))
            items.add(item)
        }
        return items
    }


    class FileListAdapter(context: Context,data:ArrayList<Map<String,String>>, resource:Int, from:Array<String>,to:IntArray):
            SimpleAdapter(context,data,resource,from,to){
        /**
         * Every bind, including for recycled views, restyles the second line to 12sp gray so it
         * reads as secondary text under the name.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var v = super.getView(position, convertView, parent)
            var text2 = v.findViewById<TextView>(android.R.id.text2)!!
            text2.textSize = 12f
            text2.setTextColor(Color.GRAY)
            return v
        }

    }


    private fun copyFile(file:File){
        TaskRunner.fromAction(object : AsyncAction {
            override fun call() {
                // Copies land in the app's external files area under copy_from_private_data, in an
                // entry named after the source.
                val destFile = FileIOUtils.createSubDir(getExternalFilesDir("copy_from_private_data"), file.name)

                val result: Boolean
                if(file.isDirectory){
                    result = FileIOUtils.copyDir(file.absolutePath, destFile.absolutePath)
                }else{
                    result = FileIOUtils.copyFile(file, destFile)
                }

                // The copy result is computed on the IO thread, but the toast must be shown from
                // the UI thread.
                runOnUiThread{
                    Toast.makeText(this@FileListActivity
                        , if (result) "复制成功" else "复制失败",Toast.LENGTH_SHORT).show()
                }
            }
        }).subscribeOn(IoScheduler.instance()).subscribe()
    }

    private fun deleteFile(file: File) {
        TaskRunner.fromAction(object : AsyncAction {
            override fun call() {
                // The target is the File that was passed in.
                val fileToDelete = file
                val result: Boolean
                // Directories and single files go through separate helpers, and each helper
                // reports success as a Boolean.
                if(fileToDelete.isDirectory){
                    result = FileIOUtils.deleteDir(fileToDelete)
                }else{
                    result = FileIOUtils.deleteFileOrDir(fileToDelete)
                }

                runOnUiThread{
                    var tip:String;
                    if(result){
                        tip = "删除成功"
                        // The shown directory may itself have been deleted (for example, through a
                        // long press on the go-up row). In that case the list falls back to
                        // rootFile instead of listing a missing path.
                        val currentDir = File(currentDirView.text.toString())
                        refreshCurrentDir(if (currentDir.exists()) currentDir else rootFile)
                    }else {
                        tip = "删除失败"
                    }
                    Toast.makeText(this@FileListActivity
                        , tip,Toast.LENGTH_SHORT).show()

                }
            }
        }).subscribeOn(IoScheduler.instance()).subscribe()
    }

    /**
     * Every touch or key interaction on this screen is recorded with the tracker before normal
     * handling continues.
     */
    override fun onUserInteraction() {
        UserInteractionTracker.recordInteraction()
        super.onUserInteraction()
    }
}
