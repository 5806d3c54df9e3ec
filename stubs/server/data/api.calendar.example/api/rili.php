{"code":0,"msg":"ok","data":[
{"icon":"http://api.images.example/img/tool.png","title":"一日一签","url":"一日一签"},
{"icon":"http://api.images.example/img/tool.png","title":"周公解梦","url":"周公解梦"},
{"icon":"http://api.images.example/img/tool.png","title":"每日一言","url":"每日一言"}]}
