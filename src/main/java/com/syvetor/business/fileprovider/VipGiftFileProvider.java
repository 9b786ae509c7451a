package com.syvetor.business.fileprovider;

import androidx.core.content.FileProvider;

/**
 * 应用自己的 FileProvider（安装包、分享图片等文件的 content:// Uri），路径见 res/xml/business_file_paths.xml。
 */
public class VipGiftFileProvider extends FileProvider {
}
