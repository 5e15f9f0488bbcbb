package com.cydavo.bitcointicker.models
