package com.torravel.foreign.wrist.api.impl

// The wrist HTTP client is WristDataService in this package; callers use these names.
typealias WristApiImpl = WristDataService
typealias WristApi = WristDataService
