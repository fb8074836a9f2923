/*
 * Receives changes to user-policy agreement; the config-change handler does nothing by default.
 */
package privacy.monitor.listener

interface MonitorStateListener {

    /**
     * 用户协议状态变化
     */
    fun onUserPolicyStateChange(isAgree: Boolean)

    /**
     * 监控配置信息变化
     */
    fun onMonitorConfigChange() {
    }

}
