package account.dialog

/**
 * @Description: 更新对话框数据
 * @param content 更新日志内容
 */
data class UpdateBean(val content: String)
