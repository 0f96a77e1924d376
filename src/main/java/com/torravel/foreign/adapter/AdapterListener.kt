package com.torravel.foreign.adapter

//用来作为一系列adapter监听集合的抽象
interface AdapterListener {
}
