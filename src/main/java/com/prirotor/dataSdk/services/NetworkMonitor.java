/*
 * Periodically samples network conditions and uploads them as one positional row of strings. start
 * checks the period, sets the running flag, schedules a Timer that calls doMonitor (first after 5
 * s, then every cycleTime) and registers the phone-state registry for signal updates. Each
 * doMonitor run first refreshes the shared static fields on DeviceInfo and NetworkMetrics through
 * refreshNetworkData, then reads them back to build the row passed to YhDataSDK.uploadWithArray.
 * The setters can change serverIp and serverType between runs; each run copies them once, so the
 * refresh and the row use the same values.
 */
package com.prirotor.dataSdk.services;

import android.content.Context;

import com.prirotor.dataSdk.YhDataSDK;
import com.prirotor.dataSdk.util.Logger;
import com.prirotor.dataSdk.util.NetworkUtils;
import com.prirotor.dataSdk.entity.NetworkMetrics;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 网络状况监控，监控信息主要来自于NetworkMetrics和DeviceInfo这2个类
 *
 */
public class NetworkMonitor {
	
	/**
	 * Lazily created single instance; getInstance is synchronized, so concurrent first calls still
	 * create only one object.
	 */
	private static NetworkMonitor instance = null;
	
	/**
	 * Application context stored by start; refreshNetworkData needs it, so start must run before
	 * the first tick.
	 */
	Context context;
	
	// 网络信息
	private String serverIp;
	// 网络信息
	private String serverType;
	
	// 运行状况
	private volatile boolean running = false;
	
	/**
	 * The first tick runs 5000 ms after scheduling, well before a full cycle.
	 */
	private final long initialDelay = 5 * 1000; // 时间缩短为5s先send一次
	
	/**
	 * Shortest accepted period: 30000 ms is accepted, 20000 ms is rejected.
	 */
	private final long minCycleTime = 30 * 1000; // 最小采集周期
	
	private NetworkMonitor() {
		// 由于是单例模式，构造函数要私有
	}
	
	synchronized public static NetworkMonitor getInstance() {
		if(instance == null) {
			instance = new NetworkMonitor();
		}
		return instance;
	}
	
	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}
	
	public void setServerType(String serverType) {
		this.serverType = serverType;
	}
	
	/**
	 * 启动网络监控
	 * 
	 * @param context			内容
	 * @param cycleTime			单位 ms，更新间隔时间
	 * @param serverIp			服务器地址
	 * @param serverType		服务器类型
	 */
	public void start(Context context,long cycleTime,final String serverIp, final String serverType) {
		// These assignments happen before both checks, so even a rejected call (period too short
		// or already running) replaces the context and server fields that an existing timer reads
		// on its next tick.
		this.context = context.getApplicationContext();
		this.serverIp = serverIp;
		this.serverType = serverType;
		
		if(cycleTime < minCycleTime) {
			Logger.info("networkMonitor does not start, cycleTime should be more than 30*1000, current data is :" + cycleTime);
			return;
		}
		
		if(running) {
			Logger.error("networkMonitor start fail, timer is running");
			return;
		}
		
		// Nothing in this class clears the flag, so after one successful start every later call
		// stops at the check above.
		running = true;
		Logger.info("networkMonitor start");
		
		scheduleMonitor(initialDelay,cycleTime);//先采集一次的时间缩短
		
		//注册信号强度监听器
		PhoneStateRegistry.getInstance().register(this.context);
		
		Logger.info("networkMonitor start success");
	}
	
	private void scheduleMonitor(long initialDelay, long cycleTime) {
		// Each call creates a new Timer with its own background thread. The task runs with fixed
		// delay: first after initialDelay, then cycleTime after each run starts, so the network
		// probes in doMonitor stay off the caller's thread.
		new Timer().schedule(new TimerTask() {

			@Override
			public void run() {
				doMonitor();
			}
			
		}, initialDelay, cycleTime);
	}
	
	/**
	 * 执行业务方法
	 */
	final void doMonitor() {
		// 检测当前的网络状态，以及数据
		final String localServerIp = serverIp;
		final String localServerType = serverType;
		// Must come before the row is built, because the row reads the static fields this call
		// writes.
		refreshNetworkData(localServerIp);
		Logger.debug("doMonitor networkType:" + DeviceInfo.networkType);
		Logger.debug("doMonitor ip:" + DeviceInfo.ip);
		Logger.debug("doMonitor SIGNAL_INTENSITY:" + NetworkMetrics.signalIntensity);
		Logger.debug("doMonitor ROUTER_DELAY:" + NetworkMetrics.routerDelay);
		Logger.debug("doMonitor BASESTATION_DELAY:" + NetworkMetrics.baseStationDelay);
		Logger.debug("doMonitor serverIp:" + localServerIp);
		Logger.debug("doMonitor INTERNET_DELAY:" + NetworkMetrics.internetDelay);
		Logger.debug("doMonitor serverType:" + localServerType);
		// 生成数据并向服务器发送数据
		ArrayList<String> params = new ArrayList<>();
		//event_token
		String eventToken = YhDataSDK.getTimeString();
		// Column positions in the uploaded row come from the order of these addToList calls;
		// inserting or moving one shifts every later field.
		addToList(params, eventToken);
		//usercenter_type
		addToList(params, "dynamic_client");
		//serverId
		addToList(params, DeviceInfo.serverId);
		// event_time 发送性能数据的时间
		addToList(params, eventToken);// 使用token的东西就不生成新的了
		//log_type 数据类型
		addToList(params, "client_net");
		//gameid
		addToList(params, DeviceInfo.serverId);
		// 登陆账号
		addToList(params, DeviceInfo.userAccount);
		// 用户id
		addToList(params, DeviceInfo.userId);
		// 角色id
		addToList(params, DeviceInfo.roleId);
		// 注册渠道
		addToList(params, DeviceInfo.registerChannel);
		// 登陆渠道
		addToList(params, DeviceInfo.loginChannel);
		// 设备平台
		addToList(params, DeviceInfo.platform);
		// 游戏id
		addToList(params, DeviceInfo.gameId);
		// 游戏版本
		addToList(params, DeviceInfo.gameVersion);
		// 渠道id
		addToList(params, DeviceInfo.sdkId);
		// 注册时间
		addToList(params, DeviceInfo.registerTime);
		// 运营商
		addToList(params, DeviceInfo.operators);
		// 网络类型
		addToList(params,DeviceInfo.networkType);
		// 机型
		addToList(params, DeviceInfo.model);
		// 客户端版本
		addToList(params, DeviceInfo.gameVersion);
		// 内网地址
		addToList(params, DeviceInfo.ip);
		// 设备机器码/MEI
		addToList(params, DeviceInfo.imei);
		// AP mac
		addToList(params, DeviceInfo.mac);
		// 信号强度
		addToList(params, NetworkMetrics.signalIntensity);
		// AP网关时延
		addToList(params, NetworkMetrics.routerDelay);
		// 基站时延
		addToList(params, NetworkMetrics.baseStationDelay);
		// 服务器地址
		addToList(params, localServerIp);
		// 外网联通时延
		addToList(params, NetworkMetrics.internetDelay);
		//服务器本地类型
		addToList(params, localServerType);
		// 游戏大区
		addToList(params, "IMEI");
		// 游戏小区 暂时不开放
		addToList(params, "");
		//登陆方式  auto 自动登陆 , manual 手动登陆
		addToList(params, "auto");
		// 微信/QQ/邮箱 暂时不开放
		addToList(params, "");
		// 是否在SDK开启状态中 1：开启状态 ""：未开启状态
		addToList(params, "1");
		// 所使用的SDK版本  暂时不开放
		addToList(params, "");
		
		// 发送网络状态数据
		YhDataSDK.uploadWithArray(params);
	}
	
	private void refreshNetworkData(String localServerIp) {
		Logger.debug("refreshNetworkData start");
		DeviceInfo.operators = DeviceInfo.getOperators(context);
		DeviceInfo.networkType = DeviceInfo.getNetworkType(context);
		DeviceInfo.ip = DeviceInfo.getIp(context);
		// Only the exact string "wifi" takes this branch; a null or any other type uses the mobile
		// branch.
		if(DeviceInfo.networkType != null && DeviceInfo.networkType.equals("wifi")) {
			NetworkMetrics.wifiSignal = NetworkUtils.getWifiSignal(context);
			NetworkMetrics.signalIntensity = NetworkMetrics.wifiSignal;
			NetworkMetrics.routerDelay = NetworkUtils.getRouterDelay(context);
			NetworkMetrics.baseStationDelay = NetworkUtils.getBaseStationDelay(context,localServerIp);
		} else {
			// mobileSignal is whatever SignalStrengthListener last wrote; the router delay is
			// blanked because there is no Wi-Fi gateway to measure.
			NetworkMetrics.signalIntensity = NetworkMetrics.mobileSignal;
			NetworkMetrics.routerDelay = "";
			NetworkMetrics.baseStationDelay = NetworkUtils.getBaseStationDelay(context,localServerIp);
		}
		// Measured toward the server address in both branches.
		NetworkMetrics.internetDelay = NetworkUtils.getInternetDelay(localServerIp);
		Logger.debug("refreshNetworkData end");
	}
	
	/**防止有空值加进去
	 */
	private void addToList(ArrayList<String> params, String p) {
		// A null list is ignored. A null value is stored as "", so each call adds exactly one
		// entry and the later columns stay aligned.
		if(params != null) {
			if(p == null) {
				p = "";
			}
			params.add(p);
		}
	}
}
