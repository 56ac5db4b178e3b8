package com.belroro.ads

/** A unit of ad work a provider may create for a key ([AdLogger.AdInfo.createTask]). */
interface AdTask
